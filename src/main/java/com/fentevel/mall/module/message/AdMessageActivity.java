package com.fentevel.mall.module.message;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.entry.AdMessage;
import com.fentevel.mall.module.community.AudioDetailActivity;
import com.fentevel.mall.module.community.VideoDetailActivity;
import com.fentevel.mall.module.message.adapter.AdMessageAdapter;
import com.fentevel.mall.module.message.viewmodel.AdMessageViewModel;
import com.fentevel.mall.module.product.ProductDetailActivity;
import com.fentevel.mall.module.setting.MostWebViewActivity;
import com.fentevel.mall.module.setting.PersonalDataActivity;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.EmptyView;

import java.util.ArrayList;

public class AdMessageActivity extends BaseAppActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the paging state and the messages list the adapter is handed after every load.
     */
    private AdMessageViewModel viewModel;
    /**
     * Shown by the adapter only after a load that leaves the messages list empty.
     */
    private EmptyView emptyView;
    private AdMessageAdapter messageAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad_message);
        ButterKnife.bind(this);

        viewModel = new AdMessageViewModel();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp gap below every row, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, DensityUtils.dp2px(AdMessageActivity.this, 1));
            }
        });

        emptyView = new EmptyView(this);
        emptyView.config(R.mipmap.img_nocontent, "没有相关内容");

        //设置适配器
        messageAdapter = new AdMessageAdapter(R.layout.item_ad_message, new ArrayList<>());
        // Scrolling to the end asks for the next page; passing recyclerView lets the adapter watch
        // that list.
        messageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, recyclerView);

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, so a stray click does
                // nothing.
                AdMessage adMessage = messageAdapter.getItem(position);
                if (adMessage == null) return;

                String url = adMessage.url;
                // Empty or null urls, and urls with any other scheme, open nothing.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("faluome://")) {
                        try {
                            // Keywords are tested in this order and the first match wins, so a url
                            // containing both "course-video" and "product-detail" opens the video
                            // screen.
                            if (url.contains("course-video")) {
                                // Integer.parseInt throws NumberFormatException on a missing or
                                // non-numeric id or subId, caught below.
                                int id = Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                                int subId = Integer.parseInt(Uri.parse(url).getQueryParameter("subId"));

                                Intent intent = new Intent(AdMessageActivity.this, VideoDetailActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("subId", subId);
                                startActivity(intent);
                            } else if (url.contains("course-audio")) {
                                int id = Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                                int subId = Integer.parseInt(Uri.parse(url).getQueryParameter("subId"));

                                Intent intent = new Intent(AdMessageActivity.this, AudioDetailActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("subId", subId);
                                startActivity(intent);
                            } else if (url.contains("product-detail")) {
                                int id = Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                                // title and image are optional: a missing parameter is passed on
                                // as a null extra.
                                String title = Uri.parse(url).getQueryParameter("title");
                                String image = Uri.parse(url).getQueryParameter("image");

                                Intent intent = new Intent(AdMessageActivity.this, ProductDetailActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("title", title);
                                intent.putExtra("image", image);
                                startActivity(intent);
                            } else if (url.contains("mine-info")) {
                                Intent intent = new Intent(AdMessageActivity.this, PersonalDataActivity.class);
                                startActivity(intent);
                            }
                        } catch (NumberFormatException e) {
                            // A link without a numeric id or subId opens nothing, like a link
                            // that matches none.
                        }
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {

                        Intent intent = new Intent(AdMessageActivity.this, MostWebViewActivity.class);
                        intent.putExtra("url", url);
                        AdMessageActivity.this.startActivity(intent);


                    }

                }
            }
        });

        //绑定数据
        recyclerView.setAdapter(messageAdapter);

        // The first load is a refresh, which starts the view model from its first page.
        loadData(true);

    }

    /**
     * Loads a page and updates the adapter; refresh is true for the first page and false for each
     * next page asked for by scrolling.
     */
    private void loadData(boolean refresh) {

        if (refresh) {
            // Paging stays off while a refresh runs, so reaching the end of the list cannot start
            // a page request at the same time.
            messageAdapter.setEnableLoadMore(false);
        }

        // The stream gives only the hasMore flag; the rows themselves are read from
        // viewModel.messages.
        viewModel.orderMessage(refresh).subscribe(hasMore -> {
            if (messageAdapter == null) return;
            if (viewModel.messages.size() <= 0) {
                messageAdapter.setEmptyView(emptyView);
            }

            // The adapter gets the view model's list on every load, page loads included, so the
            // list must already hold all rows shown so far.
            messageAdapter.setNewData(viewModel.messages);
            // hasMore true keeps the footer ready for another page; false shows the end-of-list
            // footer and stops paging.
            if (hasMore) {
                messageAdapter.setEnableLoadMore(true);
                messageAdapter.loadMoreComplete();
            } else {
                messageAdapter.setEnableLoadMore(false);
                messageAdapter.loadMoreEnd();
            }
        }, e -> {
            // A failed page keeps paging on, with the failed footer that retries when tapped; a
            // failed refresh leaves paging off.
            ToastUtils.showToast(e.getMessage());
            if (messageAdapter != null) {
                messageAdapter.setEnableLoadMore(!refresh);
                messageAdapter.loadMoreFail();
            }
        });


    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }


}
