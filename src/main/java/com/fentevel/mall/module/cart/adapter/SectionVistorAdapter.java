/*
 * Binds the same sectioned cart list as the agent adapter, but with one quantity field per item
 * and no cloud row. Header rows show the section title and a select icon. Item rows show name,
 * price, unit, image and quantity, and register the minus, plus and delete taps as child clicks,
 * as header rows do for the header. Each positive typed quantity goes to the AdapterListener with
 * the row's layout position and type 1, the only type this adapter sends.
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

public class SectionVistorAdapter extends BaseSectionQuickAdapter<CartSection, BaseViewHolder> {


    /**
     * Null until setListener is called; while it is null, typed values are parsed and discarded.
     */
    private AdapterListener listener;

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    public SectionVistorAdapter(int layoutResId, int sectionHeadResId, List<CartSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CartSection item) {
        // header is the section title, and isSelect picks the pressed or the normal select image.
        helper.setText(R.id.header, item.header);
        helper.setBackgroundRes(R.id.header_img, item.isSelect ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor);
        helper.addOnClickListener(R.id.header_container);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CartSection item) {
        // item.t holds the cart entry of a non-header row; header rows go to convertHead instead.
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
            // Unit 1 is drawn as a boxed tag with white text; any other unit is drawn as grey text
            // on white.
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
        //数量显示
        EditText number = helper.getView(R.id.number);
        number.setText(entity.getReal_send_size() + "");
        //实发商品数量为0时不可减
        helper.setBackgroundColor(R.id.cut_view, entity.getReal_send_size() > 0 ? Color.parseColor("#BDBDBD") : Color.parseColor("#E5E5E5"));
        LinearLayout cut = helper.getView(R.id.cut);
        // With 0 in the field the minus button is greyed out and disabled; the plus button is
        // never disabled here.
        cut.setEnabled(entity.getReal_send_size() > 0);
        //点击监听
        helper.addOnClickListener(R.id.cut);
        helper.addOnClickListener(R.id.add);
        helper.addOnClickListener(R.id.delete);

        // A recycled row keeps its field: the subscription of its last bind goes first.
        Disposable last = (Disposable) number.getTag(R.id.number);
        if (last != null) last.dispose();
        //输入监听
        number.setTag(R.id.number, RxTextView.textChangeEvents(number)
                .map(new Function<TextViewTextChangeEvent, Integer>() {
                    @Override
                    public Integer apply(TextViewTextChangeEvent event) throws Exception {
                        // Text is trimmed, and empty text maps to 0: "5 " gives 5 and "" gives 0.
                        String result = event.text().toString().trim();
                        if (result.length() > 0) {
                            // Text beyond int range counts as 0, which is not reported.
                            try {
                                // Letters or a decimal such as "1.5" also throw here and become 0.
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
                        // 0 and negative values are never passed on, so clearing the field does
                        // not reach the listener.
                        if (listener != null && integer > 0) {
                            listener.sizeChanged(helper.getLayoutPosition(), 1, integer);
                        }
                    }
                }));

    }


    /**
     * For this adapter size is always above 0 and type is always 1.
     */
    public interface AdapterListener {
        void sizeChanged(int position, int type, int size);
    }
}
