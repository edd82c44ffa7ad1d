/*
 * Pages articles through ArticleListViewModel and shows each article's title with its view and
 * like counts. Scrolling to the end requests the next page. A tap opens ArticleDetailActivity with
 * the intent built by articleIntent.
 */
package com.fentevel.mall.module.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.entry.Article;
import com.fentevel.mall.module.community.viewmodel.ArticleListViewModel;
import com.fentevel.mall.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 文章列表：滚动到底加载下一页，点击打开文章
 */
public class ArticleListActivity extends BaseAppActivity {

	private final ArticleListViewModel viewModel = new ArticleListViewModel();
	private BaseQuickAdapter<Article, BaseViewHolder> adapter;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_list, "文章");
		adapter = new BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_ad_message, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, Article item) {
				helper.setText(R.id.title, item.title).setText(R.id.content, item.views + "人浏览  " + item.likes + "人点赞");
			}
		};
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		adapter.setOnLoadMoreListener(() -> loadData(false), recyclerView);
		adapter.setOnItemClickListener((a, view, position) -> startActivity(articleIntent(this, adapter.getItem(position))));
		loadData(true);
	}
	
	// 打开文章详情（社区首页的文章行也用）
	static Intent articleIntent (Context context, Article article) {
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("id", article.id);
		intent.putExtra("title", article.title);
		intent.putExtra("image", article.image);
		intent.putExtra("url", article.url);
		return intent;
	}

	/**
	 * The screen has no pull-to-refresh, so only onCreate passes true. A success replaces the rows
	 * with the view model's full article list and sets the load-more state from hasMore; a failure
	 * marks load-more as failed so that scrolling can retry.
	 */
	private void loadData (boolean refresh) {
		viewModel.loadData(refresh).subscribe(hasMore -> {
			adapter.setNewData(viewModel.getArticles());
			if (hasMore) adapter.loadMoreComplete();
			else adapter.loadMoreEnd();
		}, throwable -> {
			adapter.loadMoreFail();
			ToastUtils.showToast(throwable.getMessage());
		});
	}
}
