/*
 * Shows a flash-sale countdown for products with saleType 1. Once the start time passes, it
 * switches to an in-progress message with the remaining stock and calls onBegin. The countdown
 * runs on an RxJava interval on the main thread, and the host has to call onDestroy to dispose of
 * it.
 */
package com.fentevel.mall.module.product.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.utils.Formatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 秒杀：开始前倒计时，开始时通知 onBegin
 */
public class PromotionView extends FrameLayout {
	
	public interface PromotionViewListener {
		void onBegin ();
	}
	
	private PromotionViewListener listener;
	private final TextView countdown;
	private Disposable disposable;
	
	public void setListener (PromotionViewListener listener) {
		this.listener = listener;
	}
	
	public PromotionView (@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_promotion, this);
		countdown = findViewById(R.id.countdown);
	}
	
	public void config (DetailProduct product) {
		// Other sale types leave the view untouched and start no timer.
		if (product.getSaleType() != 1) return;
		// The start time is compared in seconds against the current time in milliseconds divided
		// by 1000.
		long wait = product.getSaleStartTime() - System.currentTimeMillis() / 1000;
		if (wait <= 0) {
			countdown.setText("秒杀进行中，剩余" + product.getSaleStock() + "件");
			return;
		}
		countdown.setText("距开始 " + Formatter.secToTime((int) wait));
		// take(wait) emits ticks 0 to wait-1, so the text counts down to 0 before completion. With
		// wait 3 it shows 2, 1, 0 and then completes.
		disposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
				.take(wait)
				.subscribe(second -> countdown.setText("距开始 " + Formatter.secToTime((int) (wait - second - 1))), throwable -> {
				}, () -> {
					countdown.setText("秒杀进行中，剩余" + product.getSaleStock() + "件");
					if (listener != null) listener.onBegin();
				});
	}
	
	public void onDestroy () {
		if (disposable != null) disposable.dispose();
	}
}
