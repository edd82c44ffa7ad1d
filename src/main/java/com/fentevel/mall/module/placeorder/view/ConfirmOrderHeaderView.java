/*
 * Header of the order confirmation screen that chooses between express delivery and self pickup
 * and shows the delivery address. It inflates its layout, binds views with ButterKnife, and sends
 * all three taps through one onClick that switches on the view id. Choosing a style swaps the two
 * selection icons, shows or hides the address views, and reports the choice to a
 * ConfirmOrderHeaderViewListener, with true meaning self pickup.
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
import com.fentevel.mall.modle.entry.Address;

public class ConfirmOrderHeaderView extends FrameLayout{
    @BindView(R.id.express)
    ImageView express;
    @BindView(R.id.self)
    ImageView self;
    @BindView(R.id.put_address_container)
    LinearLayout addressContainer;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.name_phone)
    TextView namePhone;
    @BindView(R.id.self_container)
    LinearLayout selfContainer;

    private ConfirmOrderHeaderViewListener listener;

    public void setListener(ConfirmOrderHeaderViewListener listener) {
        this.listener = listener;
    }

    public ConfirmOrderHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ConfirmOrderHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_confirm_order_header,this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.express,R.id.self,R.id.put_address_container})
    void onClick(View view){
        // Only the ids listed in @OnClick reach this method, so the switch needs no default.
        switch (view.getId()){
            case R.id.express:
                ziti = false;
                self.setBackgroundResource(R.mipmap.select_btn_nor);
                express.setBackgroundResource(R.mipmap.select_btn_p);
                addressContainer.setVisibility(VISIBLE);
                address.setVisibility(VISIBLE);
                if (listener != null){
                    listener.onChooseStyle(ziti);
                }
                break;
            case R.id.self:
                ziti = true;
                self.setBackgroundResource(R.mipmap.select_btn_p);
                express.setBackgroundResource(R.mipmap.select_btn_nor);
                // With the address container gone, its tap that leads to onChooseAddress cannot
                // happen until express is chosen again.
                addressContainer.setVisibility(GONE);
                address.setVisibility(GONE);
                if (listener != null){
                    listener.onChooseStyle(ziti);
                }
                break;
            case R.id.put_address_container:
                if (listener != null){
                    listener.onChooseAddress();
                }
                break;
        }
    }
    /**
     * Starts false, matching express, but the icons keep whatever the layout sets until the first
     * tap.
     */
    private boolean ziti = false;

    public void config(Address ads){
        // A null address leaves the name, phone and address text as they were.
        if (ads != null){
            namePhone.setText(ads.getReceiver_name() + "   " + ads.getPhone());
            address.setText(ads.getAddress());
        }
    }

    public void hideSelfPickup() {
        // Hides only the container and leaves ziti and the icons unchanged.
        selfContainer.setVisibility(GONE);
    }

    public interface ConfirmOrderHeaderViewListener{
        void onChooseStyle(boolean ziti);
        void onChooseAddress();
    }
}
