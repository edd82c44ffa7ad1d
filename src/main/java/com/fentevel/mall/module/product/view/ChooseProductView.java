/*
 * A hidden panel for picking a sale unit and quantities for one product. config fills it from a
 * DetailProduct, show reveals it, and confirm checks the typed counts, hides the panel and reports
 * the counts through the listener. The chosen unit is kept in standard and drives both buttons'
 * colors. Tapping the dimmed area hides the panel without notifying anyone.
 */
package com.fentevel.mall.module.product.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.utils.ToastUtils;

/**
 * 选择规格和数量：规格 1 整件 2 单件，实发数量和云仓数量（代理且 productPayType 为 0 时才有云仓）
 */
public class ChooseProductView extends FrameLayout {
	
	public interface ChooseProductViewListener {
		void onChoose (int saleType, int realNum, int airNum);
	}
	
	private ChooseProductViewListener listener;
	private final TextView boxUnit;
	private final TextView singleUnit;
	private final EditText number;
	private final EditText numberAir;
	/**
	 * 1 for the box unit and 2 for the single unit; confirm passes it to onChoose as saleType.
	 */
	private int standard = 1;
	
	public void setListener (ChooseProductViewListener listener) {
		this.listener = listener;
	}
	
	public ChooseProductView (@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_choose_product, this);
		setVisibility(GONE);
		boxUnit = findViewById(R.id.box_unit);
		singleUnit = findViewById(R.id.single_unit);
		number = findViewById(R.id.number);
		numberAir = findViewById(R.id.number_air);
		boxUnit.setOnClickListener(v -> choose(1));
		singleUnit.setOnClickListener(v -> choose(2));
		findViewById(R.id.dim).setOnClickListener(v -> setVisibility(GONE));
		findViewById(R.id.confirm).setOnClickListener(v -> confirm());
	}
	
	public void config (DetailProduct product) {
		boxUnit.setText(product.boxUnitName);
		singleUnit.setText(product.singleUnitName);
		// A market price of -1 hides that unit's button.
		boxUnit.setVisibility(product.getBoxMarketPrice() != -1 ? VISIBLE : GONE);
		singleUnit.setVisibility(product.getSingleMarketPrice() != -1 ? VISIBLE : GONE);
		// The cloud quantity row appears only for products with productPayType 0, and only when
		// the user type is not 1.
		findViewById(R.id.air_container).setVisibility(product.productPayType == 0 && Account.userType() != 1 ? VISIBLE : GONE);
		// Preselects the box unit when it is offered, otherwise the single unit. If both prices
		// are -1, both buttons are hidden and standard still becomes 2.
		choose(product.getBoxMarketPrice() != -1 ? 1 : 2);
	}
	
	private void choose (int standard) {
		this.standard = standard;
		// The chosen unit gets the highlight background and white text; the other gets the plain
		// pair.
		boxUnit.setBackgroundColor(Color.parseColor(standard == 1 ? "#E53935" : "#EEEEEE"));
		boxUnit.setTextColor(Color.parseColor(standard == 1 ? "#FFFFFF" : "#333333"));
		singleUnit.setBackgroundColor(Color.parseColor(standard == 2 ? "#E53935" : "#EEEEEE"));
		singleUnit.setTextColor(Color.parseColor(standard == 2 ? "#FFFFFF" : "#333333"));
	}
	
	public void show () {
		setVisibility(VISIBLE);
	}
	
	private void confirm () {
		int realNum = count(number);
		// isShown is false while air_container is gone, so anything left in the cloud field counts
		// as 0.
		int airNum = numberAir.isShown() ? count(numberAir) : 0;
		// Example: a real count of "3" with the cloud row hidden reports (standard, 3, 0). With
		// both fields empty the total is 0, so only a prompt appears and the panel stays open.
		if (realNum + airNum <= 0) {
			ToastUtils.showToast("请输入数量");
			return;
		}
		setVisibility(GONE);
		if (listener != null) listener.onChoose(standard, realNum, airNum);
	}
	
	private static int count (EditText editText) {
		String text = editText.getText().toString().trim();
		// Blank text counts as 0; text that Integer.parseInt cannot read makes it throw
		// NumberFormatException.
		return text.isEmpty() ? 0 : Integer.parseInt(text);
	}
}
