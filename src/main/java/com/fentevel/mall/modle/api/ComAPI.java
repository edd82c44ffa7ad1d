/*
 * Static wrappers for community calls. The home page returns the response's data object, and
 * knowledgeDetail decodes data into one Knowledge. Paged lists become Tuple pages of Article,
 * VideoAudio or Knowledge, and the like and browse calls pass the article id through.
 */
package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.Article;
import com.fentevel.mall.modle.entry.Knowledge;
import com.fentevel.mall.modle.entry.Tuple;
import com.fentevel.mall.modle.entry.VideoAudio;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

/**
 * 社区：课堂、文章、课程和评测
 */
public class ComAPI extends API {
	
	// 社区首页：data 中 banners 轮播图，videos 视频课程，audios 音频课程
	public static Observable<JsonObject> community () {
		// Subscribers get the data object, not the whole response.
		return base.com().map(json -> json.getAsJsonObject("data"));
	}
	
	// 社区文章
	public static Observable<Tuple<Article>> articleList (int pageNum) {
		return base.comList(pageNum).map(json -> tuple(json, Article.class));
	}
	
	// type 0 视频 1 音频
	public static Observable<Tuple<VideoAudio>> videoAudioList (int type, int tagType, int filterType, int sortType, int pageNum) {
		return base.videoAudio(type, tagType, filterType, sortType, pageNum).map(json -> tuple(json, VideoAudio.class));
	}
	
	public static Observable<JsonObject> addLikeArticle (int id) {
		return base.addLikeArticle(id);
	}
	
	public static Observable<JsonObject> addBrowserArticle (int id) {
		return base.addBrowserArticle(id);
	}
	
	// 评测试卷
	public static Observable<Tuple<Knowledge>> knowledgeList (int pageNum) {
		// The second argument is always 0 here, so callers cannot choose it.
		return base.knowledgeList(pageNum, 0).map(json -> tuple(json, Knowledge.class));
	}
	
	// 试卷的题目
	public static Observable<Knowledge> knowledgeDetail (int id) {
		return base.knowledgeDetail(id).map(json -> gson.fromJson(json.get("data"), Knowledge.class));
	}
}
