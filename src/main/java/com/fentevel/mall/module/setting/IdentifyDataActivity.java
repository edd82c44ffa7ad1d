/*
 * Collects a name, an ID number and three card photos, then submits them together for real-name
 * verification. Each photo slot starts an image picker whose request code is its index, so
 * onActivityResult can route the chosen image back to the same slot.
 */
package com.fentevel.mall.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.module.setting.view.IdentifyCardLoadView;
import com.fentevel.mall.utils.ToastUtils;

/**
 * 实名认证：姓名、身份证号，身份证正面、反面和手持照片（点击选择图片），一起提交
 */
public class IdentifyDataActivity extends BaseAppActivity {
	
	/**
	 * Front, back and hand-held slots at indices 0, 1 and 2; an index is also the request code of
	 * its picker.
	 */
	private IdentifyCardLoadView[] cards;
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_identify_data, "实名认证");
		cards = new IdentifyCardLoadView[]{findViewById(R.id.card_front), findViewById(R.id.card_back), findViewById(R.id.card_hand)};
		for (int i = 0; i < cards.length; i++) {
			// A per-iteration copy, since the lambda cannot capture the changing loop variable.
			int requestCode = i;
			cards[i].init(i + 1);
			cards[i].setListener(() -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode));
		}
		EditText name = findViewById(R.id.edit_name);
		EditText idCard = findViewById(R.id.edit_idcard);
		findViewById(R.id.confirm).setOnClickListener(v -> AccountAPI
				.uploadAuthInfo(name.getText().toString().trim(), idCard.getText().toString().trim(), cards[0].getUrl(), cards[1].getUrl(), cards[2].getUrl())
				.subscribe(json -> {
					ToastUtils.showToast(json.get("data").getAsString());
					finish();
				}, throwable -> ToastUtils.showToast(throwable.getMessage())));
	}
	
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The bound check ignores results for request codes outside the slots; e.g. requestCode 1
		// fills the back slot.
		if (resultCode == RESULT_OK && data != null && data.getData() != null && requestCode < cards.length) {
			cards[requestCode].config(data.getData().getPath());
		}
	}
}
