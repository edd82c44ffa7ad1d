/*
 * Binds each DetailProduct of an order being confirmed into one list row with its image, name,
 * unit, prices and counts. convert picks the price layout from Account.userType() and the
 * product's sale type, and in every branch picks single or box prices from standard. Rows are
 * recycled, so each branch sets the visibility and strike-through state of the price views it uses
 * rather than relying on layout defaults.
 */
package com.fentevel.mall.module.placeorder.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.Application;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.utils.Formatter;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<DetailProduct, BaseViewHolder>{
    public ConfirmOrderAdapter(int layoutResId, @Nullable List<DetailProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DetailProduct product) {
        ImageView imageView = baseViewHolder.getView(R.id.image);
        // Glide gets the application context, so the load is not tied to the hosting activity's
        // lifecycle, while into() on the ImageView still replaces any load left on a recycled row.
        Glide.with(Application.sharedInstance).load(product.getProduct_img_url()).into(imageView);
        baseViewHolder.setText(R.id.name,product.getProduct_name());
        baseViewHolder.setText(R.id.standard,"规格："+product.unitName);
        // In BaseViewHolder, setGone(id, true) makes the view visible and false removes it. For
        // user type 1 the vip_price row shows only for sale products, and for other users it
        // always shows.
        if (Account.userType() == 1){
            if (product.getSaleType()!=0){
                TextView marketPrice = baseViewHolder.getView(R.id.market_price);
                marketPrice.setTextColor(Color.parseColor("#FF999999"));
                marketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                baseViewHolder.setGone(R.id.vip_price,true);
                baseViewHolder.setText(R.id.vip_price, Formatter.formatDouble(product.getDealPrice()));
                // standard 2 selects the single market price and any other value the box price.
                // For example, standard 1 with a box market price of 12.5 shows Formatter's text
                // for 12.5, struck through.
                baseViewHolder.setText(R.id.market_price,product.standard == 2 ? Formatter.formatDouble(product.getSingleMarketPrice()) : Formatter.formatDouble(product.getBoxMarketPrice()));
            }else {
                baseViewHolder.setGone(R.id.vip_price,false);
                // A recycled row may still have the strike-through of a sale product.
                TextView marketPrice = baseViewHolder.getView(R.id.market_price);
                marketPrice.setPaintFlags(marketPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                baseViewHolder.setTextColor(R.id.market_price,Color.parseColor("#F78499"));
                baseViewHolder.setText(R.id.market_price,product.standard == 2 ? Formatter.formatDouble(product.getSingleMarketPrice()) : Formatter.formatDouble(product.getBoxMarketPrice()));
            }
        }else {
            baseViewHolder.setGone(R.id.vip_price,true);
            TextView marketPrice = baseViewHolder.getView(R.id.market_price);
            marketPrice.setTextColor(Color.parseColor("#FF999999"));
            marketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Here the market price is always struck through. The price beside it is the deal
            // price for sale products, or else the single or box price chosen by standard.
            baseViewHolder.setText(R.id.market_price,product.standard == 2 ? Formatter.formatDouble(product.getSingleMarketPrice()) : Formatter.formatDouble(product.getBoxMarketPrice()));
            if (product.getSaleType()!=0) {
                baseViewHolder.setText(R.id.vip_price, Formatter.formatDouble(product.getDealPrice()));
            }else {
                baseViewHolder.setText(R.id.vip_price,product.standard == 2 ? Formatter.formatDouble(product.getSinglePrice()) : Formatter.formatDouble(product.getBoxPrice()));
            }
        }
        if (product.productPayType == 0){//俩数量
            baseViewHolder.setText(R.id.send_num,"实发x"+product.actualNum+" 云仓x"+product.airNum);
        }else {
            baseViewHolder.setText(R.id.send_num,"实发x"+product.actualNum);
        }
        // The total adds both counts whatever productPayType is: actualNum 3 and airNum 2 give "x
        // 5", even when send_num lists only the 3.
        baseViewHolder.setText(R.id.total,"x "+(product.airNum + product.actualNum));
    }
}
