/*
 * Community home screen: a pull-to-refresh list of mixed rows supplied by ComViewModel, plus
 * shortcuts to watch history and study records. All setup runs in onLazyInitView. It registers
 * with EventBus, builds the RecyclerView around MultipleItemAdapter, starts a refresh and
 * subscribes the adapter to the view model's entry stream. refresh turns the spinner and the
 * load-more footer on or off from the Boolean the view model reports, and sends the user to
 * re-login on a "1001" cause. EventBus handlers open banner links, videos and audio from
 * ComJumpEvent and reload the list on a ReLoginEvent. The EventBus registration is paired with the
 * unregister in onDestroy.
 */
package com.fentevel.mall.module.community;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.entry.ComBanner;
import com.fentevel.mall.modle.entry.ComJumpEvent;
import com.fentevel.mall.modle.entry.ComMultipleEntry;
import com.fentevel.mall.modle.entry.ReLoginEvent;
import com.fentevel.mall.modle.entry.VideoAudio;
import com.fentevel.mall.module.account.ReLoginActivity;
import com.fentevel.mall.module.community.adpter.MultipleItemAdapter;
import com.fentevel.mall.module.community.viewmodel.ComViewModel;
import com.fentevel.mall.module.product.ProductDetailActivity;
import com.fentevel.mall.module.setting.MostWebViewActivity;
import com.fentevel.mall.module.setting.PersonalDataActivity;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseFragment {

    /**
     * Arguments are set but empty; the fragment reads nothing from them.
     */
    public static CommunityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in onLazyInitView, so refresh and the event handlers assume lazy init has already
     * run.
     */
    private ComViewModel viewModel;
    private MultipleItemAdapter itemAdapter;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Registration must happen before any ComJumpEvent or ReLoginEvent can reach this
        // fragment.
        EventBus.getDefault().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first three adapter positions (0, 1, 2) get no gap; from position 3 on, each
                // row gets a 5 dp top offset converted to pixels for the current screen.
                if (parent.getChildAdapterPosition(view) > 2) {
                    outRect.set(0, DensityUtils.dp2px(_mActivity, 5), 0, 0);
                }
            }
        });
        viewModel = new ComViewModel();
        itemAdapter = new MultipleItemAdapter(new ArrayList<ComMultipleEntry>());
        recyclerView.setAdapter(itemAdapter);

        // Shows the spinner at once; refresh below sets it again and clears it when the load ends.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // These ids belong to child views inside rows; taps on other children fall through the
        // switch and do nothing.
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.qa:
                        Intent qaIntent = new Intent(_mActivity, KnowledgeQAActivity.class);
                        startActivity(qaIntent);
                        break;

                    case R.id.article:
                        Intent articleIntent = new Intent(_mActivity, ArticleListActivity.class);
                        startActivity(articleIntent);
                        break;

                    case R.id.more_video:
                    case R.id.video:
                        Intent videoIntent = new Intent(_mActivity, TrainingCourseActivity.class);
                        // Both course buttons open TrainingCourseActivity; type 0 with the "培训课程"
                        // title is the video listing, and type 1 with "教学资料" is the audio one.
                        videoIntent.putExtra("type", 0);
                        videoIntent.putExtra("title", "培训课程");
                        startActivity(videoIntent);
                        break;

                    case R.id.more_audio:
                    case R.id.audio:
                        Intent audioIntent = new Intent(_mActivity, TrainingCourseActivity.class);
                        audioIntent.putExtra("type", 1);
                        audioIntent.putExtra("title", "教学资料");
                        startActivity(audioIntent);
                        break;
                }
            }
        });

        // 文章行打开文章详情
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the data, so the null check guards
            // that case; rows of any type other than ARTICLE ignore whole-row taps.
            ComMultipleEntry entry = itemAdapter.getItem(position);
            if (entry != null && entry.getItemType() == ComMultipleEntry.ARTICLE) startActivity(ArticleListActivity.articleIntent(_mActivity, entry.article));
        });

        refresh();

        // Each emission replaces the whole adapter list rather than appending. The subscription is
        // kept in the fragment's composite subscription.
        getCompositeSubscription().add(viewModel.comEntryObservable.subscribe(new Consumer<ArrayList<ComMultipleEntry>>
                () {
            @Override
            public void accept(ArrayList<ComMultipleEntry> entries) throws Exception {
                itemAdapter.setNewData(entries);
            }
        }));
    }

    /**
     * Load-more is switched off for the length of the refresh so a load-more request cannot run
     * over it.
     */
    private void refresh() {

        refreshLayout.setRefreshing(true);
        itemAdapter.setEnableLoadMore(false);
        viewModel.refresh().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean hasMore) throws Exception {
                // The checks let a result that arrives after the views are gone return quietly
                // instead of touching released views.
                if (itemAdapter == null) {
                    return;
                }

                // A true hasMore turns the load-more footer back on; false turns it off and shows
                // the end-of-list state.
                if (hasMore) {
                    itemAdapter.setEnableLoadMore(true);
                    itemAdapter.loadMoreComplete();
                } else {
                    itemAdapter.setEnableLoadMore(false);
                    itemAdapter.loadMoreEnd();
                }

                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (itemAdapter == null) {
                    return;
                }

                // On failure load-more stays off and the footer shows the failed state.
                itemAdapter.setEnableLoadMore(false);
                itemAdapter.loadMoreFail();

                // If the layout is already gone, the toast and the re-login check below are
                // skipped too.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);

                ToastUtils.showToast(throwable.getMessage());

                if (throwable.getCause() == null) {
                    return;
                }

                // Only a cause whose message is exactly "1001" opens ReLoginActivity, and it
                // passes refresh=true; other errors just show the toast.
                if ("1001".equals(throwable.getCause().getMessage())) {
                    Intent intent = new Intent(_mActivity, ReLoginActivity.class);
                    intent.putExtra("refresh", true);
                    _mActivity.startActivity(intent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLogin(ReLoginEvent event) {

        // Only events flagged with refresh reload the list; others are ignored.
        if (event.refresh) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump(ComJumpEvent event) {

        // Type 1 carries a ComBanner, and types 2 and 4 carry a VideoAudio for video and audio.
        // Any other type is ignored, and the cast assumes event.o matches its type.
        switch (event.type) {
            case 1: {
                ComBanner banner = (ComBanner) event.o;
                String url = banner.getUrl();

                if (TextUtils.isEmpty(url)) {
                    return;
                }

                if (url.startsWith("faluome://")) {
                    try {
                        if (url.contains("course-video")) {
                            int videoId = Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                            int subId = Integer.parseInt(Uri.parse(url).getQueryParameter("subId"));
                            Intent videoIntent = new Intent(_mActivity, VideoDetailActivity.class);
                            videoIntent.putExtra("id", videoId);
                            videoIntent.putExtra("subId", subId);
                            startActivity(videoIntent);
                        } else if (url.contains("course-audio")) {
                            int audioId = Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                            int subId = Integer.parseInt(Uri.parse(url).getQueryParameter("subId"));
                            Intent audioIntent = new Intent(_mActivity, AudioDetailActivity.class);
                            audioIntent.putExtra("id", audioId);
                            audioIntent.putExtra("subId", subId);
                            startActivity(audioIntent);
                        } else if (url.contains("product-detail")) {
                            int productId = Integer.parseInt(Uri.parse(url).getQueryParameter("id"));
                            // Title and image are optional; a missing parameter passes null to the
                            // product screen.
                            String title = Uri.parse(url).getQueryParameter("title");
                            String image = Uri.parse(url).getQueryParameter("image");
                            Intent productIntent = new Intent(_mActivity, ProductDetailActivity.class);
                            productIntent.putExtra("id", productId);
                            productIntent.putExtra("title", title);
                            productIntent.putExtra("image", image);
                            startActivity(productIntent);
                        } else if (url.contains("mine-info")) {
                            Intent aboutMeIntent = new Intent(_mActivity, PersonalDataActivity.class);
                            startActivity(aboutMeIntent);
                        }
                    } catch (NumberFormatException e) {
                        // A link without a numeric id or subId opens nothing.
                    }
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    //启动内置浏览器
                    Intent intent = new Intent(_mActivity, MostWebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
            break;

            case 2: {
                // Video and audio entries pass their id and subId unchanged; only the target
                // activity differs.
                VideoAudio entry = (VideoAudio) event.o;
                Intent intent = new Intent(_mActivity, VideoDetailActivity.class);
                intent.putExtra("id", entry.getId());
                intent.putExtra("subId", entry.getSubId());
                startActivity(intent);
            }
            break;
            case 4: {
                VideoAudio entry = (VideoAudio) event.o;
                Intent intent = new Intent(_mActivity, AudioDetailActivity.class);
                intent.putExtra("id", entry.getId());
                intent.putExtra("subId", entry.getSubId());
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching a fragment that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_community;
    }

    /**
     * Bound to a button outside the list and opens the watch history screen.
     */
    @OnClick(R.id.history_watch)
    public void historyWatch() {
        Intent intent = new Intent(_mActivity, HistoryWatchActivity.class);
        startActivity(intent);
    }

    /**
     * Bound to a button outside the list and opens the study records screen.
     */
    @OnClick(R.id.my_study)
    public void myStudy() {
        Intent intent = new Intent(_mActivity, MyStudyActivity.class);
        startActivity(intent);
    }
}
