/*
 * Shows one split order as a header with its number and status, plus a collapsible list of product
 * rows. config fills the header and rebuilds the rows from the order's details. The list starts
 * hidden, and each click on the open view flips hasOpened, shows or hides the list and swaps the
 * arrow icon. The bound views exist only after the constructor has run inflate and
 * ButterKnife.bind, so config must be called after construction.
 */
package com.fentevel.mall.module.mine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fentevel.mall.Application;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.TeamOrder;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.Formatter;

import java.util.List;

public class SplitOrderView extends FrameLayout {

    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.product_container)
    LinearLayout productContainer;
    @BindView(R.id.btn)
    ImageView btn;

    public SplitOrderView(@NonNull Context context) {
        this(context, null);
    }

    public SplitOrderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitOrderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_split_order, this);
        ButterKnife.bind(this);
        // Collapsed by default, which matches hasOpened starting as false.
        productContainer.setVisibility(GONE);

    }

    private boolean hasOpened = false;

    public void config(TeamOrder.Orders orders) {

        orderSn.setText(orders.getOrder_sn());
        orderStatus.setText("(" +orders.getStatus1() + ")");

        // status2 decides whether each row also shows shipped and unshipped counts.
        addViews(orders.getDetails(), productContainer, orders.getStatus2());
    }

    @OnClick(R.id.open)
    public void onViewClicked() {
        hasOpened = !hasOpened;
        productContainer.setVisibility(hasOpened ? VISIBLE : GONE);

        btn.setBackgroundResource(hasOpened ? R.mipmap.icon_up_list : R.mipmap.icon_down_list);
    }


    /**
     * Rebuilds the container from scratch, so repeated config calls replace rows instead of
     * stacking them.
     */
    private void addViews(List<TeamOrder.Orders.DetailsProduct> list, LinearLayout linearLayout, int status) {

        linearLayout.removeAllViews();

        if (list == null || list.size() <= 0)
            return;

        for (int k = 0; k < list.size(); ++k) {
            TeamOrder.Orders.DetailsProduct detailProduct = list.get(k);

            // Items with zero in both quantities get no row.
            if (detailProduct.getReal_send_size() == 0 && detailProduct.getYun_size() == 0)
                continue;

            View view = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_mine_order_detail, null);
            // Row height is fixed at 54dp, converted to pixels for the screen density.
            view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(linearLayout.getContext(), 54)));
            ImageView imageView = view.findViewById(R.id.image);
            TextView title = view.findViewById(R.id.name);
            TextView price = view.findViewById(R.id.price);
            TextView unit = view.findViewById(R.id.unit);
            TextView detail = view.findViewById(R.id.number_detail);
            TextView number = view.findViewById(R.id.number);

            // Loads the image through the application-wide Glide request manager rather than
            // through this view's context.
            Glide.with(Application.sharedInstance).load(detailProduct.getImage()).into(imageView);
            title.setText(detailProduct.getName());
            price.setText(Formatter.formatDouble(detailProduct.getPrice()));
            unit.setText("规格：" + detailProduct.getUnitName());
            // For status 6 the row also shows the scanned count and the remainder as size minus
            // scan_size; for example, size 5 and scan_size 2 gives 3.
            if (status == 6)
                detail.setText("(实发x" + detailProduct.getReal_send_size() + " 云仓x" + detailProduct.getYun_size() + ")" + "(已发x" + detailProduct.getScan_size() + " 未发x" + (detailProduct.getSize() - detailProduct.getScan_size()) + ")");
            else
                detail.setText("(实发x" + detailProduct.getReal_send_size() + " 云仓x" + detailProduct.getYun_size() + ")");
            number.setText("x" + detailProduct.getSize());

            linearLayout.addView(view);


            // A 3dp gap separates rows. The check uses the list index, so a gap still follows a
            // row when every later item is skipped.
            if (k < list.size() - 1) {
                View space = new View(linearLayout.getContext());
                space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(linearLayout.getContext(), 3)));
                linearLayout.addView(space);
            }
        }
    }

    /**
     * Only stores the flag that the next click toggles; visibility and the icon change only in
     * onViewClicked.
     */
    public void setHasOpened(boolean hasOpened) {
        this.hasOpened = hasOpened;
    }
}
