/*
 * Binds one Deduction to a list row, with the row's look chosen by item.type. Types 0 and 2 grey
 * out the amount, count and tag and set their own use_image background, and type 1 shows
 * use_image; any other type gets no styling. After that, every row gets its amount, count, title
 * and end-date text.
 */
package com.fentevel.mall.module.mine.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fentevel.mall.R
import com.fentevel.mall.modle.entry.Deduction
import com.fentevel.mall.utils.Formatter

class DeductionAdapter(layoutResId: Int, data: ArrayList<Deduction>) : BaseQuickAdapter<Deduction, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Deduction?) {
        // Type 1 only makes use_image visible (setGone with false); types 0 and 2 share the same
        // grey styling.
        when (item!!.type) {
            0 -> {
                helper!!.setTextColor(R.id.amount, Color.parseColor("#B7B7B7"))
                        .setBackgroundRes(R.id.count, R.drawable.shape_useless_deduction)
                        .setTextColor(R.id.count, Color.parseColor("#B7B7B7"))
                        .setTextColor(R.id.tag, Color.parseColor("#B7B7B7"))
            }
            1 -> {
                helper!!.setGone(R.id.use_image, false)
            }
            2 -> {
                helper!!.setTextColor(R.id.amount, Color.parseColor("#B7B7B7"))
                        .setBackgroundRes(R.id.count, R.drawable.shape_useless_deduction)
                        .setTextColor(R.id.count, Color.parseColor("#B7B7B7"))
                        .setTextColor(R.id.tag, Color.parseColor("#B7B7B7"))
            }
        }
        when{
            // Only types 0 and 2 change the use_image background; other types keep what the layout
            // gives.
            item.type == 0-> helper!!.setBackgroundRes(R.id.use_image, R.mipmap.bg_deduction_useless)
            item.type == 2-> helper!!.setBackgroundRes(R.id.use_image, R.mipmap.bg_deduction_used)
        }



        // Set for every type: the count reads like "拥有:3张" and the date text is prefixed with
        // "有效日期至".
        helper!!.setText(R.id.amount,Formatter.formatNormalDouble(item.amount))
                .setText(R.id.count,"拥有:${item.count}张")
                .setText(R.id.title,item.title)
                .setText(R.id.end_date,"有效日期至"+Formatter.formatEndTime(item.deadDate))
    }
}
