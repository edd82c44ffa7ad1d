/*
 * Only builds its page through the base class's setTitlePage, with the shared title layout and a
 * fixed heading; it reads no extras.
 */
package com.fentevel.mall.module.product;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;

/**
 * 上传素材，extra "id" 商品 id
 */
public class UploadMaterialActivity extends BaseAppActivity {
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_title, "上传素材");
	}
}
