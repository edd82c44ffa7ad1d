/*
 * Binds a sectioned shopping-cart list. Header rows show a section title and a select mark. Item
 * rows show one ShoppingCart entry with price, unit, image and one or two editable quantity
 * fields. Taps on the header, the minus and plus buttons and delete are registered as child clicks
 * for the host to handle. Typed quantities go through RxBinding text-change streams, and each
 * positive value is passed to the AdapterListener with the row's layout position and a type code:
 * 1 for the main quantity, 2 for the cloud quantity. Each stream's Disposable is kept in its
 * field's own view tag so that a rebind can stop it.
 */
package com.fentevel.mall.module.cart.adapter;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.Application;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.CartSection;
import com.fentevel.mall.modle.entry.ShoppingCart;
import com.fentevel.mall.utils.Formatter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class SectionAgentAdapter extends BaseSectionQuickAdapter<CartSection, BaseViewHolder> {


    /**
     * Receives typed quantities. It may stay null, and then edits are parsed and dropped.
     */
    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public SectionAgentAdapter(int layoutResId, int sectionHeadResId, List<CartSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * Head rows only set the title and the select icon; the click on header_container reaches the
     * host through the adapter's child-click callback.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, CartSection item) {
        helper.setText(R.id.header, item.header);
        helper.setBackgroundRes(R.id.header_img, item.isSelect ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor);
        helper.addOnClickListener(R.id.header_container);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CartSection item) {
        // item.t is the ShoppingCart carried by this non-header section entry.
        final ShoppingCart entity = item.t;
        //多选按钮状态
        ImageView select = helper.getView(R.id.select);
        select.setBackgroundResource(entity.isSelect() ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor);
        //商品名称
        helper.setText(R.id.name, entity.getProduct_name());
        //商品价格
        helper.setText(R.id.price, Formatter.formatDouble(entity.getPrice()));
        //规格样式
        if (entity.getUnit() == 1) {
            // Unit 1 gets the boxed background with white text; every other unit value gets a
            // white background with grey text.
            helper.setBackgroundRes(R.id.standard, R.drawable.bg_cart_box);
            helper.setTextColor(R.id.standard, Color.parseColor("#FFFFFF"));
        } else {
            helper.setBackgroundRes(R.id.standard, R.color.white);
            helper.setTextColor(R.id.standard, Color.parseColor("#999999"));
        }
        //规格
        helper.setText(R.id.standard, "规格：" + entity.getUnitName());
        //商品图片
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(Application.sharedInstance).load(entity.getProduct_img_url()).into(imageView);
        //中间实发和云仓视仓显示
        EditText number = helper.getView(R.id.number);
        EditText airNumber = helper.getView(R.id.number_air);
        // productPayType 0 labels the first field as the actual shipment and keeps air_container
        // visible, since setGone shows the view when its flag is true. Any other type labels it as
        // product quantity and hides the cloud row.
        helper.setText(R.id.actual_text, entity.getProductPayType() == 0 ? "实发" : "商品数量");
        helper.setGone(R.id.air_container, entity.getProductPayType() == 0);
        //数量显示
        number.setText(entity.getReal_send_size() + "");
        airNumber.setText(entity.getYun_size() + "");
        //实发商品数量为0时不可减
        helper.setBackgroundColor(R.id.cut_view, entity.getReal_send_size() > 0 ? Color.parseColor("#BDBDBD") : Color.parseColor("#E5E5E5"));
        LinearLayout cut = helper.getView(R.id.cut);
        // A quantity of 0 greys out and disables the minus button, so that button cannot push the
        // count below 0; typing is not limited by this.
        cut.setEnabled(entity.getReal_send_size() > 0);
        //下方云仓视仓数量
        helper.setBackgroundColor(R.id.cut_view_air, entity.getYun_size() > 0 ? Color.parseColor("#BDBDBD") : Color.parseColor("#E5E5E5"));
        LinearLayout cutAir = helper.getView(R.id.cut_air);
        cutAir.setEnabled(entity.getYun_size() > 0);
        //点击监听
        helper.addOnClickListener(R.id.cut);
        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.cut_air);
        helper.addOnClickListener(R.id.add_air);
        helper.addOnClickListener(R.id.delete);

        // A recycled row keeps its fields: the subscriptions of its last bind go first, the cloud
        // one too when this item has no cloud row.
        Disposable last = (Disposable) number.getTag(R.id.number);
        if (last != null) last.dispose();
        last = (Disposable) airNumber.getTag(R.id.number_air);
        if (last != null) last.dispose();
        //输入监听
        number.setTag(R.id.number, RxTextView.textChangeEvents(number)
                .map(new Function<TextViewTextChangeEvent, Integer>() {
                    @Override
                    public Integer apply(TextViewTextChangeEvent event) throws Exception {
                        // Surrounding spaces are dropped before parsing, so " 12 " becomes 12, and
                        // empty text maps to 0.
                        String result = event.text().toString().trim();
                        if (result.length() > 0) {
                            // Text beyond int range, e.g. 11 digits, counts as 0, which is not
                            // reported.
                            try {
                                // A leading sign is accepted: "-3" parses to -3, which the
                                // consumer below drops just like 0.
                                return Integer.parseInt(result);
                            } catch (NumberFormatException e) {
                                return 0;
                            }
                        }
                        return 0;
                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Only values above 0 reach the listener. The position is read with
                        // getLayoutPosition when the text changes, not at bind time, so it is the
                        // row's current place in the list.
                        if (listener != null && integer > 0) {
                            listener.sizeChanged(helper.getLayoutPosition(), 1, integer);
                        }
                    }
                }));
        // The cloud stream is created only for productPayType 0, the only type whose cloud row is
        // visible.
        if (entity.getProductPayType() == 0) {
            //输入监听
            airNumber.setTag(R.id.number_air, RxTextView.textChangeEvents(airNumber)
                    .map(new Function<TextViewTextChangeEvent, Integer>() {
                        @Override
                        public Integer apply(TextViewTextChangeEvent event) throws Exception {
                            String result = event.text().toString().trim();
                            if (result.length() > 0) {
                                try {
                                    return Integer.parseInt(result);
                                } catch (NumberFormatException e) {
                                    return 0;
                                }
                            }
                            return 0;
                        }
                    })
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (listener != null && integer > 0) {
                                // Parsing matches the main field; the value is reported with type
                                // 2 so the host can tell the cloud quantity from the main one.
                                listener.sizeChanged(helper.getLayoutPosition(), 2, integer);
                            }
                        }
                    }));
        }


    }


    /**
     * position is the layout position, type is 1 or 2 as sent above, and size is always greater
     * than 0.
     */
    public interface AdapterListener {
        void sizeChanged(int position, int type, int size);
    }
}
