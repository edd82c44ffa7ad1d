/*
 * Realm-stored course entry with id, subId, title and study count, all read-only; it has no
 * primary key.
 */
package com.fentevel.mall.modle.entry;

import io.realm.RealmObject;

/**
 * 课程：视频或音频
 */
public class VideoAudio extends RealmObject {
	private int id;
	private int subId;
	private String title;
	private int studyCount;
	
	public int getId () { return id; }
	public int getSubId () { return subId; }
	public String getTitle () { return title; }
	public int getStudyCount () { return studyCount; }
}
