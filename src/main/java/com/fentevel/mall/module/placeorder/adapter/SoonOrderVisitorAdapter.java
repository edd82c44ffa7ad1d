/*
 * Binds SoonProduct rows with one editable count, actualNum in number, and reports positive edits
 * to a SoonOrderAdapterListener as type 1 with the row's layout position. The minus button is
 * greyed and disabled at zero, and minus and plus taps go to the adapter's item child click
 * listener. The text subscription is kept as a tag on the edit text, so a recycled row can dispose
 * it at its next bind.
 */
package com.fentevel.mall.module.placeorder.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.SoonProduct;
import com.fentevel.mall.utils.Formatter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class SoonOrderVisitorAdapter extends BaseQuickAdapter<SoonProduct, BaseViewHolder>{

    public void setListener(SoonOrderAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Checked on each text event, so it can be set before or after binding. While it is null,
     * edits are dropped.
     */
    private SoonOrderAdapterListener listener;

    public SoonOrderVisitorAdapter(int layoutResId, @Nullable List<SoonProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SoonProduct item) {
        ImageView select = helper.getView(R.id.select);
        select.setBackgroundResource(item.isSelect() ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor);

        helper.setText(R.id.name,item.getProductName());
        helper.setText(R.id.price,Formatter.formatDouble(item.getPrice()) + "/" + item.getUnitName());
        EditText editText = helper.getView(R.id.number);
        // This setText runs before the old subscription is disposed below, so that subscription
        // also reports the new count, using the holder's current position.
        editText.setText("" + item.getActualNum());
        helper.setBackgroundColor(R.id.cut_view,item.getActualNum() > 0 ? Color.parseColor("#BDBDBD") : Color.parseColor("#E5E5E5"));
        LinearLayout cut = helper.getView(R.id.cut);
        cut.setEnabled(item.getActualNum() > 0);

        // These taps change nothing here. They reach the adapter's OnItemChildClickListener, and
        // the shown count follows the item only after a rebind.
        helper.addOnClickListener(R.id.cut).addOnClickListener(R.id.add);

        // Subscribing emits the current text at once. Each bind therefore reports the item's count
        // to sizeChanged whenever it is above zero.
        // A recycled row keeps its field: the subscription of its last bind goes first.
        Disposable last = (Disposable) editText.getTag(R.id.number);
        if (last != null) last.dispose();
        editText.setTag(R.id.number, RxTextView.textChangeEvents(editText).map(new Function<TextViewTextChangeEvent, Integer>() {
            @Override
            public Integer apply(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                String s = textViewTextChangeEvent.text().toString().trim();
                if (s.length() > 0){
                    // Text beyond int range counts as 0, which is dropped below.
                    try {
                        // For example, " 7 " is trimmed to "7" and reported as 7, while "-3"
                        // parses to -3 and, like 0, is filtered out before sizeChanged.
                        return Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }else {
                    return 0;
                }

            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (listener != null && integer > 0){
                    listener.sizeChanged(helper.getLayoutPosition(),1,integer);
                }
            }
        }));



    }

    public interface SoonOrderAdapterListener{
        /**
         * This adapter only ever sends type 1, and num is always above zero.
         */
        void sizeChanged(int position,int type,int num);
    }

}
