/*
 * Shows a title page headed "视频课程" using the shared activity_title layout; onCreate does nothing
 * else.
 */
package com.fentevel.mall.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 视频课程，extra "id" 课程 id，"subId" 章节 id
 */
public class VideoDetailActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_title, "视频课程");
	}
}
