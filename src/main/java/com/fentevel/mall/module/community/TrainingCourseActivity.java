/*
 * Pages courses of one kind through a VideoAudioViewModel built from extra "type", and uses extra
 * "title" as the heading. The filter and sort labels each cycle through fixed options: the chosen
 * index is stored in the view model and the list reloads from the first page. Scrolling to the end
 * loads the next page, and a tap opens the video or audio detail screen with the course's id and
 * subId.
 */
package com.fentevel.mall.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.entry.VideoAudio;
import com.fentevel.mall.module.community.viewmodel.VideoAudioViewModel;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 课程列表，extra "type" 0 视频 1 音频，"title" 标题；筛选：全部/免费/付费，排序：最新/最热
 */
public class TrainingCourseActivity extends BaseAppActivity {

	/**
	 * The array index is the value stored as the filter or sort type in the view model, so the
	 * order of the labels must match what the view model expects.
	 */
	private static final String[] FILTERS = {"全部", "免费", "付费"};
	private static final String[] SORTS = {"最新", "最热"};
	private VideoAudioViewModel viewModel;
	private BaseQuickAdapter<VideoAudio, BaseViewHolder> adapter;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_training_course);
		int type = getIntent().getIntExtra("type", 0);
		viewModel = new VideoAudioViewModel(type);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.back).setOnClickListener(v -> finish());
		TextView filter = findViewById(R.id.filter);
		TextView sort = findViewById(R.id.sort);
		filter.setOnClickListener(v -> {
			// Wraps around with modulo. For example, filter 2 becomes (2 + 1) % 3 = 0, which shows
			// "全部" again.
			viewModel.setFilterType((viewModel.getFilterType() + 1) % FILTERS.length);
			filter.setText(FILTERS[viewModel.getFilterType()]);
			loadData(true);
		});
		sort.setOnClickListener(v -> {
			viewModel.setSortType((viewModel.getSortType() + 1) % SORTS.length);
			sort.setText(SORTS[viewModel.getSortType()]);
			loadData(true);
		});
		adapter = new BaseQuickAdapter<VideoAudio, BaseViewHolder>(R.layout.item_ad_message, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, VideoAudio item) {
				helper.setText(R.id.title, item.getTitle()).setText(R.id.content, item.getStudyCount() + "人学习");
			}
		};
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
		adapter.setOnItemClickListener((a, view, position) -> {
			VideoAudio course = adapter.getItem(position);
			// Only type 0 opens the video screen; any other value opens the audio screen.
			Intent intent = new Intent(this, type == 0 ? VideoDetailActivity.class : AudioDetailActivity.class);
			intent.putExtra("id", course.getId());
			intent.putExtra("subId", course.getSubId());
			startActivity(intent);
		});
		loadData(true);
	}

	/**
	 * A success replaces the rows with the view model's full course list and sets the load-more
	 * state from hasMore; a failure marks load-more as failed so that the user can retry.
	 */
	private void loadData (boolean refresh) {
		viewModel.loadData(refresh).subscribe(hasMore -> {
			adapter.setNewData(viewModel.getVideoAudios());
			if (hasMore) adapter.loadMoreComplete();
			else adapter.loadMoreEnd();
		}, throwable -> {
			adapter.loadMoreFail();
			ToastUtils.showToast(throwable.getMessage());
		});
	}
}
