/*
 * Binds one mall channel's product into a list row: it loads the image with Glide, fills the title
 * and description, and lays out a per-unit price and a whole-box price. A price of -1 is treated
 * as missing. With both prices present, the single-price block is shown and the box block is
 * pushed 25dp to its right. Otherwise only the box block is shown, and it carries whichever price
 * exists.
 */
package com.fentevel.mall.module.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.Application;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.MallChannel;
import com.fentevel.mall.modle.entry.Product;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.Formatter;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<MallChannel, BaseViewHolder> {

    public MallAdapter(int layoutResId, @Nullable List<MallChannel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallChannel item) {

        // Every text and price below comes from the channel's product, so a row shows nothing of
        // the channel itself.
        Product product= item.getProduct();

        ImageView imageView = helper.getView(R.id.image);
        Glide.with(Application.sharedInstance).load(product.getImage()).into(imageView);

        helper.setText(R.id.title, product.getTitle());
        helper.setText(R.id.desc, product.getDesc());

        helper.setText(R.id.single_rate,"每"+product.getSingleUnitName()+"价");

        // Box label example: a rate of 12, single unit A and box unit B give "整B价(12A）", telling
        // the box size in single units.
        helper.setText(R.id.box_rate,"整"+product.getBoxUnitName()+"价("+product.getRate()+product.getSingleUnitName()+"）");

        // Both prices must differ from -1 for the two-column layout; a single missing price falls
        // to the else branch.
        if (product.getSingleMarketPrice() != -1 && product.getBoxMarketPrice() != -1) {

            LinearLayout linearLayout = helper.getView(R.id.box_container);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // Margins are set on both branches because rows are recycled, and a holder may still
            // carry the 25dp offset from an earlier bind.
            params.setMargins(DensityUtils.dp2px(linearLayout.getContext(), 25), 0, 0, 0);
            linearLayout.setLayoutParams(params);
            // BaseViewHolder.setGone with true makes the view visible; false hides it as GONE.
            helper.setGone(R.id.single_container, true);

            helper.setText(R.id.single_price, Formatter.formatDouble(product.getSingleMarketPrice()));
            helper.setText(R.id.box_price, Formatter.formatDouble(product.getBoxMarketPrice()));
        } else {

            helper.setGone(R.id.single_container, false);

            LinearLayout linearLayout = helper.getView(R.id.box_container);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            linearLayout.setLayoutParams(params);

            // With no box price, the box slot is relabelled as a per-unit price and shows the
            // single price instead.
            if (product.getBoxMarketPrice() == -1) {
                helper.setText(R.id.box_rate, "每"+product.getSingleUnitName()+"价");

                helper.setText(R.id.box_price, Formatter.formatDouble(product.getSingleMarketPrice()));
            } else {
                helper.setText(R.id.box_price, Formatter.formatDouble(product.getBoxMarketPrice()));

            }
        }
    }
}
