package com.fentevel.mall.module.community;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 音频课程，extra "id" 课程 id，"subId" 章节 id
 */
public class AudioDetailActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);
		((TextView) findViewById(R.id.title)).setText("音频课程");
		findViewById(R.id.back).setOnClickListener(v -> finish());
	}
}
