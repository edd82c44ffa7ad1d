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
	
	public int realmGet$id () { return id; }
	public int realmGet$subId () { return subId; }
	public String realmGet$title () { return title; }
	public int realmGet$studyCount () { return studyCount; }
}
