/*
 * Lists the account's deductions in a pull-to-refresh RecyclerView with paged loading, an empty
 * state and a back button. onCreate wires both the refresh gesture and the adapter's load-more
 * callback to loadData. loadData fetches a page with AccountAPI.getDeduction, merges it into data,
 * then updates the adapter on the main thread. pageNum is shared across calls: a refresh resets it
 * to 1, and each reply sets it to the returned cursor.
 */
package com.fentevel.mall.module.mine

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.fentevel.mall.R
import com.fentevel.mall.base.BaseAppActivity
import com.fentevel.mall.modle.api.AccountAPI
import com.fentevel.mall.modle.entry.Deduction
import com.fentevel.mall.module.mine.adapter.DeductionAdapter
import com.fentevel.mall.utils.DensityUtils
import com.fentevel.mall.utils.ToastUtils
import com.fentevel.mall.view.EmptyView

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_has_used_deduction.*

class HasUsedDeductionActivity : BaseAppActivity() {

  lateinit var emptyView: EmptyView
  lateinit var adapter: DeductionAdapter
  // This list is handed to the adapter on every successful load, so it replaces the list given at
  // construction.
  val data = ArrayList<Deduction>()

  var pageNum = 1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_has_used_deduction)

    recycler_view.layoutManager = LinearLayoutManager(this)
    refresh_layout.setOnRefreshListener {
      loadData(true)
    }
    emptyView = EmptyView(this)
    emptyView.config(R.mipmap.img_nodeduction, "没有抵扣券")
    adapter = DeductionAdapter(R.layout.item_deduction, ArrayList())
    adapter.setOnLoadMoreListener({
      loadData(false)
    }, recycler_view)

    recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        // Only the first item gets 16dp of top space, and every item gets 10dp below it.
        if (parent!!.getChildAdapterPosition(view) == 0) {
          outRect!!.top = DensityUtils.dp2px(this@HasUsedDeductionActivity, 16f)
        }
        outRect!!.bottom = DensityUtils.dp2px(this@HasUsedDeductionActivity, 10f)
      }
    })
    recycler_view.adapter = adapter
    // The first load is a refresh, so the spinner shows and page 1 is requested.
    loadData(true)
    back.setOnClickListener {
      finish()
    }
  }

  private fun loadData(refresh: Boolean) {
    if (refresh) {
      refresh_layout.isRefreshing = true
      pageNum = 1
    }
    AccountAPI.getDeduction(0, pageNum)
            .doOnNext {
              // This runs upstream of observeOn, on the thread where the API call emits.
              if (refresh) data.clear()
              if (it.t != null && it.t.size > 0) data.addAll(it.t)
            }
            .map {
              pageNum = it.cursor
              // Loading continues only when the cursor is positive and this page had items, so
              // cursor 3 with an empty page stops paging.
              it.cursor > 0 && it.t != null && it.t.size > 0
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              if (refresh) refresh_layout.isRefreshing = false
              if (data.size == 0) adapter.setEmptyView(emptyView)
              adapter.setNewData(data)
              // loadMoreComplete lets the footer fire again, while loadMoreEnd shows that the list
              // has ended.
              if (it) {
                adapter.setEnableLoadMore(true)
                adapter.loadMoreComplete()
              } else {
                adapter.setEnableLoadMore(false)
                adapter.loadMoreEnd()
              }
            }, {
              // The spinner is cleared on any failure; a failed load-more shows the footer that
              // retries when tapped.
              refresh_layout.isRefreshing = false
              adapter.loadMoreFail()
              ToastUtils.showToast(it.message)
            })

  }
}
