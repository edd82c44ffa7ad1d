/*
 * Binds SoonProduct rows that carry two editable counts, actualNum in number and airNum in
 * number_air, and reports edits to a SoonOrderAdapterListener. Each count has its own minus
 * button, greyed and disabled at zero, and minus and plus taps go to the adapter's item child
 * click listener. Typed text is parsed on every change, and only positive values reach
 * sizeChanged, tagged 1 for number and 2 for number_air, with the row's layout position. Each bind
 * keeps its subscriptions as tags on the edit texts, so the next bind of a recycled row can
 * dispose them.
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

public class SoonOrderAgentAdapter extends BaseQuickAdapter<SoonProduct, BaseViewHolder> {

    public void setListener(SoonOrderAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Read when each text event arrives, not at bind time, so a listener set after binding still
     * gets later edits. While it is null, edits are dropped.
     */
    private SoonOrderAdapterListener listener;

    public SoonOrderAgentAdapter(int layoutResId, @Nullable List<SoonProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SoonProduct item) {
        ImageView select = helper.getView(R.id.select);
        select.setBackgroundResource(item.isSelect() ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor);

        helper.setText(R.id.name,item.getProductName());
        helper.setText(R.id.price,Formatter.formatDouble(item.getPrice()) + "/" + item.getUnitName());
        EditText editText = helper.getView(R.id.number);
        EditText editText_air = helper.getView(R.id.number_air);
        // The previous bind's subscriptions are disposed only further down, so on a recycled row
        // this setText still reaches them. They read the position from the same holder, so they
        // report this row's position and new count.
        editText.setText("" + item.getActualNum());
        editText_air.setText("" + item.getAirNum());
        helper.setBackgroundColor(R.id.cut_view,item.getActualNum() > 0 ? Color.parseColor("#BDBDBD") : Color.parseColor("#E5E5E5"));
        LinearLayout cut = helper.getView(R.id.cut);
        // A disabled view does not fire its click listener, so taps cannot step the count below
        // zero. Typing 0 is still possible but is never reported.
        cut.setEnabled(item.getActualNum() > 0);

        helper.setBackgroundColor(R.id.cut_view_air,item.getAirNum() > 0 ? Color.parseColor("#BDBDBD") : Color.parseColor("#E5E5E5"));
        LinearLayout cut_air = helper.getView(R.id.cut_air);
        cut_air.setEnabled(item.getAirNum() > 0);

        // Nothing here changes the counts on these taps. They reach the adapter's
        // OnItemChildClickListener, and the shown count follows the item only when the row is
        // bound again.
        helper.addOnClickListener(R.id.cut)
                .addOnClickListener(R.id.add)
                .addOnClickListener(R.id.cut_air)
                .addOnClickListener(R.id.add_air);

        // textChangeEvents emits the current text as soon as it is subscribed. Because the counts
        // were just written above, every bind calls sizeChanged with the item's count whenever
        // that count is above zero.
        // A recycled row keeps its fields: the subscriptions of its last bind go first.
        Disposable last = (Disposable) editText.getTag(R.id.number);
        if (last != null) last.dispose();
        last = (Disposable) editText_air.getTag(R.id.number_air);
        if (last != null) last.dispose();
        // The tag key is an id resource, as View.setTag(int, Object) requires, and the stored tag
        // is the Disposable returned by subscribe. Example: typing 1 then 2 into an empty field
        // emits 1 and then 12, so sizeChanged(position, 1, 1) is followed by sizeChanged(position,
        // 1, 12).
        editText.setTag(R.id.number, RxTextView.textChangeEvents(editText).map(new Function<TextViewTextChangeEvent, Integer>() {
            @Override
            public Integer apply(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                String s = textViewTextChangeEvent.text().toString().trim();
                if (s.length() > 0){
                    // Text beyond int range counts as 0, which is dropped below.
                    try {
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

        editText_air.setTag(R.id.number_air, RxTextView.textChangeEvents(editText_air).map(new Function<TextViewTextChangeEvent, Integer>() {
            @Override
            public Integer apply(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                String s = textViewTextChangeEvent.text().toString().trim();
                if (s.length() > 0){
                    // Text beyond int range counts as 0, which is dropped below.
                    try {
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
                    // Type 2 marks a change from number_air, as against 1 for number.
                    listener.sizeChanged(helper.getLayoutPosition(),2,integer);
                }
            }
        }));



    }

    public interface SoonOrderAdapterListener{
        /**
         * position is the holder's layout position, type is 1 or 2 as above, and num is always
         * above zero.
         */
        void sizeChanged(int position,int type,int num);
    }
}
