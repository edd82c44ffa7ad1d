/*
 * Shows a hidden panel where the user picks how much score to put against an order and sees the
 * money it deducts. show() makes the panel visible, and until a reply carries data it asks
 * AccountAPI.scoreMoney for the available score, the step size space and the deduction. It also
 * stores total and payType for later requests. Each change of the useScore text, whether typed or
 * set by the add and cut buttons, updates inputScore, enables or greys those buttons and requests
 * a fresh deduction. Confirm hands inputScore and the latest money to the listener and hides the
 * panel.
 */
package com.fentevel.mall.module.placeorder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

@SuppressLint("SetTextI18n")
public class IntegrationView extends FrameLayout {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.useful_score)
    TextView usefulScore;

    @BindView(R.id.cut)
    LinearLayout cut;
    @BindView(R.id.use_score)
    TextView useScore;
    @BindView(R.id.add_view_0)
    View addView0;
    @BindView(R.id.add_view_1)
    View addView1;
    @BindView(R.id.add)
    RelativeLayout add;
    @BindView(R.id.integration_money)
    TextView integrationMoney;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.dim)
    View dim;

    @BindView(R.id.cut_view)
    View cutView;

    /**
     * Available score, filled from the first data-carrying reply in show(); it caps how far add
     * can raise the input.
     */
    private int score;
    /**
     * Step that add and cut move the input by, also from that first reply; while it is 0 the
     * buttons leave the amount unchanged.
     */
    private int space;
    /**
     * Deduction from the latest reply, passed to the listener on confirm; it keeps its old value
     * while a newer request is still in flight.
     */
    private double money = 0;
    // The deduction request of the amount last entered; an earlier one is disposed, so its late
    // reply can't overwrite money.
    private Disposable moneyRequest;
    /**
     * Order total from the latest show(); the text-change stream reads it and payType, so a
     * request made before the first show() sends 0 for both.
     */
    private double total;
    /**
     * Stays true until a load returns data, so show() repeats the load after an error or a reply
     * without data.
     */
    private boolean isFirst = true;
    private int payType;

    /**
     * Parsed value of useScore: the amount confirm reports and the base that add and cut step
     * from.
     */
    private int inputScore = 0;

    /**
     * Receives the chosen score and its deduction when confirm is tapped.
     */
    public interface IntegrationViewListener {
        void integralMoney(int score, double money);
    }

    private IntegrationViewListener listener;

    public void setListener(IntegrationViewListener listener) {
        this.listener = listener;
    }

    public IntegrationView(@NonNull Context context) {
        this(context, null);
    }

    public IntegrationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflates the layout into this view, binds the fields, starts hidden and subscribes once to
     * text changes of useScore.
     */
    public IntegrationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_integration, this);
        ButterKnife.bind(this);
        setVisibility(GONE);

        RxTextView.textChangeEvents(useScore)
                .map(new Function<TextViewTextChangeEvent, Integer>() {
                    @Override
                    public Integer apply(TextViewTextChangeEvent event) throws Exception {
                        String scorestr = event.text().toString();
                        // Empty text counts as 0, so clearing the field disables cut and requests
                        // the deduction for zero.
                        if (scorestr.length() > 0) {
                            return Integer.parseInt(scorestr);
                        } else {
                            return 0;
                        }
                    }
                })
                .subscribe(score -> {
                    inputScore = score;
                    // Cut is usable only above zero; #BDBDBD marks a button as enabled, #E5E5E5 as
                    // disabled.
                    if (score > 0) {
                        cut.setClickable(true);
                        cutView.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    } else {
                        cut.setClickable(false);
                        cutView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    }
                    // Add is only reassessed once show() has stored a positive total.
                    if (total > 0) {
                        // Add is disabled when one more step would pass the available score or
                        // total * space. Example: score 500, space 100, total 10: at input 400,
                        // 500 < 500 and 1000 < 500 are both false, so add stays on; at input 500,
                        // 500 < 600 disables it.
                        if (this.score < score + this.space || total * this.space < score + this.space) {
                            add.setClickable(false);
                            addView0.setBackgroundColor(Color.parseColor("#E5E5E5"));
                            addView1.setBackgroundColor(Color.parseColor("#E5E5E5"));
                        } else {
                            add.setClickable(true);
                            addView0.setBackgroundColor(Color.parseColor("#BDBDBD"));
                            addView1.setBackgroundColor(Color.parseColor("#BDBDBD"));
                        }
                    }
                    if (moneyRequest != null) moneyRequest.dispose();
                    // Only data.money is read from this reply; score and space keep the values
                    // from the first load.
                    moneyRequest = AccountAPI.scoreMoney(score, total, payType).subscribe(object -> {
                        JsonObject data = object.getAsJsonObject("data");
                        if (data != null) {
                            money = data.get("money").getAsDouble();
                            integrationMoney.setText("抵扣" + Formatter.formatDouble(money).replaceAll("¥", "") + "元");
                        }
                    }, ex -> {
                        ToastUtils.showToast(ex.getMessage());
                    });
                }, ex -> {
                });

    }


    /**
     * The first-load request uses the passed total and payType but the current score field, which
     * is 0 before any load.
     */
    public void show(double total, int payType) {
        setVisibility(VISIBLE);

        if (isFirst) {
            AccountAPI.scoreMoney(score, total, payType).subscribe(object -> {
                JsonObject data = object.getAsJsonObject("data");
                if (data != null) {
                    this.score = data.get("score").getAsInt();
                    this.space = data.get("space").getAsInt();
                    this.money = data.get("money").getAsDouble();

                    // Inside this lambda, score and space refer to the fields just assigned.
                    usefulScore.setText("可用" + score + "积分");
                    integrationMoney.setText("抵扣" + Formatter.formatDouble(money).replaceAll("¥", "") + "元");

                    // With less score than one step nothing can be redeemed, so both buttons are
                    // disabled, overriding what the text stream set.
                    if (score < space) {
                        cut.setClickable(false);
                        cutView.setBackgroundColor(Color.parseColor("#E5E5E5"));
                        add.setClickable(false);
                        addView0.setBackgroundColor(Color.parseColor("#E5E5E5"));
                        addView1.setBackgroundColor(Color.parseColor("#E5E5E5"));
                    }
                    isFirst = false;
                }

            }, ex -> {
                ToastUtils.showToast(ex.getMessage());
            });
        }

        // Stored after the request starts; the text-change stream uses them for every later
        // request.
        this.total = total;
        this.payType = payType;

    }


    @OnClick({R.id.add, R.id.close, R.id.cut, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                // Setting the text fires the text-change stream, which updates inputScore, the
                // buttons and the deduction; add and cut never change inputScore directly.
                useScore.setText("" + (inputScore+ space));
                break;
            case R.id.close:
                setVisibility(GONE);
                break;
            case R.id.cut:
                useScore.setText("" + (inputScore - space));
                break;
            case R.id.confirm:
                if (listener != null) {
                    // Reports the money of the latest reply, which may still belong to an earlier
                    // amount if the newest request has not returned.
                    listener.integralMoney(inputScore, money);
                }
                setVisibility(GONE);
                break;
        }
    }

    @OnClick(R.id.content_container)
    void onClick() {
        // 不加这个事件可能会被父控件的点击事件穿透
    }

}
