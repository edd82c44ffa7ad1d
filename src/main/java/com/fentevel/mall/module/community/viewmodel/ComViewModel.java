/*
 * Loads the community home page as one list: the community summary and the first article page are
 * requested together and merged into the entries the multi-type adapter shows.
 */
package com.fentevel.mall.module.community.viewmodel;

import com.fentevel.mall.base.BaseViewModel;
import com.fentevel.mall.modle.api.ComAPI;
import com.fentevel.mall.modle.entry.Article;
import com.fentevel.mall.modle.entry.ComBanner;
import com.fentevel.mall.modle.entry.ComMultipleEntry;
import com.fentevel.mall.modle.entry.VideoAudio;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页：轮播图、入口、视频和音频课程、文章第一页
 */
public class ComViewModel extends BaseViewModel {

	public BehaviorSubject<ArrayList<ComMultipleEntry>> comEntryObservable = BehaviorSubject.create();

	// 返回文章是否还有下一页
	public Observable<Boolean> refresh () {
		// zip emits only after both sources have emitted, pairing them. The order built here is
		// banner, entrance, video, audio, then one row per article, and this is the order the list
		// displays.
		return Observable.zip(ComAPI.community(), ComAPI.articleList(1), (community, articles) -> {
			ArrayList<ComMultipleEntry> entries = new ArrayList<>();
			ComMultipleEntry banners = new ComMultipleEntry(ComMultipleEntry.BANNER);
			banners.banners = list(community, "banners", new TypeToken<List<ComBanner>>() {});
			entries.add(banners);
			entries.add(new ComMultipleEntry(ComMultipleEntry.ENTRANCE));
			ComMultipleEntry videos = new ComMultipleEntry(ComMultipleEntry.VIDEO);
			videos.courses = list(community, "videos", new TypeToken<List<VideoAudio>>() {});
			entries.add(videos);
			ComMultipleEntry audios = new ComMultipleEntry(ComMultipleEntry.AUDIO);
			audios.courses = list(community, "audios", new TypeToken<List<VideoAudio>>() {});
			entries.add(audios);
			for (Article article : articles.t) {
				ComMultipleEntry entry = new ComMultipleEntry(ComMultipleEntry.ARTICLE);
				entry.article = article;
				entries.add(entry);
			}
			// The list is pushed before the boolean is returned, so subject subscribers see new
			// rows first; a BehaviorSubject also replays the last list to late subscribers.
			comEntryObservable.onNext(entries);
			return articles.cursor > 0;
		});
	}

	private static <T> List<T> list (JsonObject community, String name, TypeToken<List<T>> type) {
		// Gson reads one named member as a List of the given generic type; a missing key yields
		// null, not an empty list.
		return new Gson().fromJson(community.get(name), type.getType());
	}
}
