/*
 * Shows the header of one question: its title, its place in the set, a type label and an optional
 * image loaded with Glide. The layout is inflated into the view when it is constructed, and config
 * then fills those widgets each time it is called.
 */
package com.fentevel.mall.module.community.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.fentevel.mall.R
import com.fentevel.mall.modle.entry.Knowledge
import kotlinx.android.synthetic.main.view_subject_detail_header.view.*

class SubjectDetailHeaderView : FrameLayout {

  constructor(context: Context?) : this(context, null)
  constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    // Inflating with this as the root attaches the layout's widgets as children, so the synthetic
    // accessors used in config can find them.
    FrameLayout.inflate(context, R.layout.view_subject_detail_header, this)

  }

  fun config(position: Int, total: Int, subject: Knowledge.Subject) {
    sub_title.text = subject.title
    // For example, position 3 and total 10 give 第3/10题, and position is shown as passed, with no
    // offset added.
    paper_position.text = "第$position/${total}题"
    // Types other than 1, 2 and 3 leave the label holding whatever text it had before.
    when (subject.type) {
      1 -> type.text = "单选"
      2 -> type.text = "多选"
      3 -> type.text = "判断"
    }
    // A null or empty titleImage hides the image and frees its space.
    if (TextUtils.isEmpty(subject.titleImage)) {
      image.visibility = View.GONE
    } else {
      image.visibility = View.VISIBLE
      Glide.with(context).load(subject.titleImage).into(image)
    }
  }


}
