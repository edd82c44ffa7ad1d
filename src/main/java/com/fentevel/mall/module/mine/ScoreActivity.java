/*
 * Sign-in score screen. It asks the server for the current month's data and marks the signed days
 * on the calendar view. When a score was earned, it shows the success view with that score.
 */
package com.fentevel.mall.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.module.mine.view.ScoreDateView;
import com.fentevel.mall.module.mine.view.ShowSuccessView;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 积分签到：本月签到的日期，今天签到时显示得到的积分
 */
public class ScoreActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		ScoreDateView dateView = findViewById(R.id.score_date_view);
		ShowSuccessView successView = findViewById(R.id.show_success_view);
		// The month is formatted as yyyyMM from the device clock.
		AccountAPI.score(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date())).subscribe(data -> {
			ArrayList<Integer> days = new ArrayList<>();
			for (JsonElement day : data.getAsJsonArray("days")) days.add(day.getAsInt());
			dateView.config(days);
			// A signScore of 0 or less shows nothing; any positive value is passed to the success
			// view with the success background.
			int signScore = data.get("signScore").getAsInt();
			if (signScore > 0) successView.show("签到成功", signScore, R.mipmap.bg_sign_success);
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
