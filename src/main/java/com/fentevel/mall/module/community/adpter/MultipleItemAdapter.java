/*
 * Binds the community home list, whose rows come in five kinds, each with its own layout. Taps
 * leave the list in two ways. Banner slides and course rows post a ComJumpEvent on the default
 * EventBus. The qa, article, video and audio views and the two "more" links are registered as
 * child clicks, handled by whoever listens on this adapter.
 */
package com.fentevel.mall.module.community.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.ComBanner;
import com.fentevel.mall.modle.entry.ComJumpEvent;
import com.fentevel.mall.modle.entry.ComMultipleEntry;
import com.fentevel.mall.modle.entry.VideoAudio;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 社区首页：轮播图和课程的点击发出 ComJumpEvent，入口和"更多"是子控件点击
 */
public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<ComMultipleEntry, BaseViewHolder> {

	public MultipleItemAdapter (List<ComMultipleEntry> data) {
		super(data);
		// The article type reuses item_ad_message, the same layout each course row inflates, so
		// both read R.id.title and R.id.content.
		addItemType(ComMultipleEntry.BANNER, R.layout.item_com_banner);
		addItemType(ComMultipleEntry.ENTRANCE, R.layout.item_com_entrance);
		addItemType(ComMultipleEntry.VIDEO, R.layout.item_com_video);
		addItemType(ComMultipleEntry.AUDIO, R.layout.item_com_audio);
		addItemType(ComMultipleEntry.ARTICLE, R.layout.item_ad_message);
	}

	@Override
	protected void convert (BaseViewHolder helper, ComMultipleEntry item) {
		switch (item.getItemType()) {
			case ComMultipleEntry.BANNER:
				Banner banner = helper.getView(R.id.banner);
				// Each bind sets a new loader, image list and listener and restarts the banner.
				// The loader casts each path to ComBanner because setImages receives the ComBanner
				// list itself. A tap posts event type 1 with the banner at the tapped position.
				banner.setImageLoader(new ImageLoader() {
					@Override
					public void displayImage (android.content.Context context, Object path, android.widget.ImageView imageView) {
						Glide.with(context).load(((ComBanner) path).getImage()).into(imageView);
					}
				}).setImages(item.banners).setOnBannerListener(position -> EventBus.getDefault().post(new ComJumpEvent(1, item.banners.get(position)))).start();
				break;
			case ComMultipleEntry.ENTRANCE:
				helper.addOnClickListener(R.id.qa).addOnClickListener(R.id.article);
				break;
			case ComMultipleEntry.VIDEO:
				helper.addOnClickListener(R.id.video).addOnClickListener(R.id.more_video);
				// Video rows post event type 2 and audio rows type 4, as passed to courses.
				courses(helper.getView(R.id.course_container), item.courses, 2);
				break;
			case ComMultipleEntry.AUDIO:
				helper.addOnClickListener(R.id.audio).addOnClickListener(R.id.more_audio);
				courses(helper.getView(R.id.course_container), item.courses, 4);
				break;
			case ComMultipleEntry.ARTICLE:
				helper.setText(R.id.title, item.article.title).setText(R.id.content, item.article.views + "人浏览  " + item.article.likes + "人点赞");
				break;
		}
	}

	// 课程行，点击发出 type 的 ComJumpEvent
	private static void courses (LinearLayout container, List<VideoAudio> courses, int type) {
		// Rows are added by hand to the holder's container, so it must be emptied first; otherwise
		// a recycled holder would keep the rows from its earlier bind. An empty course list leaves
		// the container empty.
		container.removeAllViews();
		for (VideoAudio course : courses) {
			View row = View.inflate(container.getContext(), R.layout.item_ad_message, null);
			((TextView) row.findViewById(R.id.title)).setText(course.getTitle());
			((TextView) row.findViewById(R.id.content)).setText(course.getStudyCount() + "人学习");
			// The lambda captures this row's course and the type chosen by the caller.
			row.setOnClickListener(v -> EventBus.getDefault().post(new ComJumpEvent(type, course)));
			container.addView(row);
		}
	}
}
