package com.fentevel.mall.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.module.setting.view.IdentifyCardLoadView;

/**
 * 实名认证：身份证正面、反面和手持照片，点击选择图片
 */
public class IdentifyDataActivity extends BaseAppActivity {
	
	private IdentifyCardLoadView[] cards;
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identify_data);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		cards = new IdentifyCardLoadView[]{findViewById(R.id.card_front), findViewById(R.id.card_back), findViewById(R.id.card_hand)};
		for (int i = 0; i < cards.length; i++) {
			int requestCode = i;
			cards[i].init(i + 1);
			cards[i].setListener(() -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode));
		}
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode < cards.length) {
			cards[requestCode].config(data.getData().getPath());
		}
	}
}
