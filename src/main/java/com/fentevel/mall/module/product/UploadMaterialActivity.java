package com.fentevel.mall.module.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 上传素材，extra "id" 商品 id
 */
public class UploadMaterialActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);
		((TextView) findViewById(R.id.title)).setText("上传素材");
		findViewById(R.id.back).setOnClickListener(v -> finish());
	}
}
