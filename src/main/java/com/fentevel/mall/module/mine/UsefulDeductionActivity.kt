/*
 * Shows the user's deduction coupons in a list with pull-to-refresh and paged load-more, and links
 * to an intro web page and to the used-coupons screen. Every load goes through loadData, which
 * requests a page from AccountAPI, builds up the shared data list and then hands that list to the
 * adapter on the main thread. A refresh sets pageNum back to 1 and clears data, while a load-more
 * keeps the items and asks for the page stored from the last cursor.
 */
package com.fentevel.mall.module.mine

import android.content.Intent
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
import com.fentevel.mall.module.setting.MostWebViewActivity
import com.fentevel.mall.utils.DensityUtils
import com.fentevel.mall.utils.ToastUtils
import com.fentevel.mall.view.EmptyView

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_useful_deduction.*

//可用抵扣券
class UsefulDeductionActivity : BaseAppActivity() {
    // Page asked for next; set to 1 by a refresh and then replaced by the cursor each response
    // returns.
    var pageNum = 1
    lateinit var adapter: DeductionAdapter

    // Holds the items of every page loaded so far; the adapter gets this same list through
    // setNewData.
    val data = ArrayList<Deduction>()
    lateinit var emptyView: EmptyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_useful_deduction)

        recycler_view.layoutManager = LinearLayoutManager(this)
        refresh_layout.setOnRefreshListener { loadData(true) }
        emptyView = EmptyView(this)
        emptyView.config(R.mipmap.img_nodeduction, "没有抵扣券")
        // The adapter starts with its own empty list until the first response replaces it with
        // data.
        adapter = DeductionAdapter(R.layout.item_deduction, ArrayList<Deduction>())
        // Load-more calls loadData(false), so the items already shown stay and the stored pageNum
        // is used.
        adapter.setOnLoadMoreListener({ loadData(false) }, recycler_view)

        intro.setOnClickListener {
            val intent = Intent(this@UsefulDeductionActivity, MostWebViewActivity::class.java)
            intent.putExtra("url", "https://www.mall.example/admin/upload/app-static/deductible.html")
            startActivity(intent)
        }

        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                // Leaves a 10dp gap below each item.
                outRect!!.bottom = DensityUtils.dp2px(this@UsefulDeductionActivity, 10f)
            }
        })

        recycler_view.adapter = adapter
        loadData(true)
        back.setOnClickListener { finish() }
        has_used.setOnClickListener{
            startActivity(Intent(this, HasUsedDeductionActivity::class.java))
        }
    }


    private fun loadData(refresh: Boolean) {
        if (refresh){
            refresh_layout.isRefreshing = true
            pageNum = 1
        }
        AccountAPI.getDeduction(1,pageNum).doOnNext {
            if (refresh) data.clear()
            if (it.t != null && it.t.size > 0)
                data.addAll(it.t)
        }.map {
            // Emits whether more pages exist: true only for a positive cursor and a non-empty
            // page, e.g. cursor 3 with 10 items keeps load-more on, while cursor 0 ends it.
            pageNum = it.cursor
            pageNum > 0 && it.t != null && it.t.size > 0
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (refresh) refresh_layout.isRefreshing = false
                    // The empty view is attached only when no item has been loaded at all.
                    if (data.size ==0){
                        adapter.setEmptyView(emptyView)
                    }
                    adapter.setNewData(data)
                    if (it) {
                        adapter.setEnableLoadMore(true)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.setEnableLoadMore(false)
                        adapter.loadMoreEnd()
                    }
                }, {
                    // Stops the spinner on any failure; a failed load-more shows the footer that
                    // retries when tapped.
                    refresh_layout.isRefreshing = false
                    adapter.loadMoreFail()
                    ToastUtils.showToast(it.message)
                })
    }
}
