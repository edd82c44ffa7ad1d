/*
 * Footer of the order confirmation screen that shows the postage, the user's score balance with an
 * on/off switch for spending it, and a deduction row. It inflates its layout into itself, binds
 * fields with ButterKnife, and for user type 1 hides the deduction row and its divider. Taps go to
 * a ConfirmOrderFooterViewListener, and the host answers through config, configDeduction,
 * showIntegration, dismissIntegration and hideScore.
 */
package com.fentevel.mall.module.placeorder.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.utils.Formatter;

public class ConfirmOrderFooterView extends FrameLayout{
    @BindView(R.id.dispatch_money)
    TextView dispatchMoney;
    @BindView(R.id.integration)
    TextView integration;
    @BindView(R.id.use_integration)
    ImageView useIntegration;
    @BindView(R.id.score_container)
    LinearLayout scoreContainer;
    @BindView(R.id.deduction_money)
    TextView deductionMoney;
    @BindView(R.id.deduction_container)
    LinearLayout deductionContainer;
    @BindView(R.id.deduction_divider)
    View deductionDivider;

    private ConfirmOrderFooterViewListener footerViewListener;

    public void setFooterViewListener(ConfirmOrderFooterViewListener footerViewListener) {
        this.footerViewListener = footerViewListener;
    }
    /**
     * Switch state as last tapped, starting off. It flips on every tap even with no listener set,
     * so the first report after a late setFooterViewListener can be true.
     */
    private boolean open = false;
    public ConfirmOrderFooterView(@NonNull Context context) {
        this(context, null);
    }

    public ConfirmOrderFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_confirm_order_footer,this);
        // Binding needs the children that inflate just added, so it must come after it, and the
        // bound fields are used right below.
        ButterKnife.bind(this);
        integration.setText("共有"+ Account.user().getScore() +"积分");
        if (Account.userType() == 1){
            deductionContainer.setVisibility(GONE);
            deductionDivider.setVisibility(GONE);
        }
    }

    @OnClick(R.id.use_integration)
    void onClick(){
        open = !open;
        if (footerViewListener != null) {
            footerViewListener.onOpenScore(open);
            // Switching off resets the icon here. Switching on does not: only showIntegration sets
            // the on icon, so the listener has to call it.
            if (!open) {
                dismissIntegration();
            }
        }
    }
    @OnClick(R.id.deduction_next)
    void onNext(){
        if (footerViewListener != null) {
            footerViewListener.onClickDeduction();
        }
    }

    public void showIntegration(){
        useIntegration.setBackgroundResource(R.mipmap.btn_turn_on);
    }
    public void dismissIntegration(){
        useIntegration.setBackgroundResource(R.mipmap.btn_turn_off);
    }

    public void config(double postage){
        // Example: a postage of 8 shows "+ " followed by Formatter's text for 8, and
        // configDeduction likewise prefixes "- ".
        dispatchMoney.setText("+ " + Formatter.formatDouble(postage));
    }

    public void configDeduction(double money){
        deductionMoney.setText("- " + Formatter.formatDouble(money));
    }

    public void hideScore() {
        scoreContainer.setVisibility(GONE);
    }

    public interface ConfirmOrderFooterViewListener{
        void onOpenScore(boolean open);
        void onClickDeduction();
    }
}
