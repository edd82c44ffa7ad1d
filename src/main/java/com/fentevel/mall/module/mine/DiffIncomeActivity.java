/*
 * Shows price-difference income for one month: a header with the month total and a month picker,
 * above a list of income records. The current month loads at start, and each picked month reloads
 * and replaces the list.
 */
package com.fentevel.mall.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.AccountAPI;
import com.fentevel.mall.module.mine.view.DiffIncomeHeaderView;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 差价收入：所选月份的合计和明细
 */
public class DiffIncomeActivity extends BaseAppActivity {

	private DiffIncomeHeaderView header;
	private BaseQuickAdapter<JsonElement, BaseViewHolder> adapter;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitlePage(R.layout.activity_list, "差价收入");
		// Rows are raw JSON objects. Each must carry title, amount and time, and the formatted
		// amount follows the title.
		adapter = new BaseQuickAdapter<JsonElement, BaseViewHolder>(R.layout.item_ad_message, new ArrayList<>()) {
			@Override
			protected void convert (BaseViewHolder helper, JsonElement item) {
				JsonObject income = item.getAsJsonObject();
				helper.setText(R.id.title, income.get("title").getAsString() + "  " + Formatter.formatDouble(income.get("amount").getAsDouble()))
						.setText(R.id.content, income.get("time").getAsString());
			}
		};
		header = new DiffIncomeHeaderView(this);
		// The picker shows only year and month wheels, which wrap at their ends; the chosen date
		// goes straight to load.
		header.setListener(() -> new TimePickerBuilder(this, (date, view) -> load(date))
				.setType(new boolean[]{true, true, false, false, false, false}).isCyclic(true).build().show());
		adapter.addHeaderView(header);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		load(new Date());
	}

	private void load (Date month) {
		// The month is sent as yyyyMM: a date in the seventh month of a year becomes the
		// four-digit year followed by 07.
		AccountAPI.diffIncome(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(month), 1).subscribe(data -> {
			header.config(data.get("total").getAsInt());
			ArrayList<JsonElement> incomes = new ArrayList<>();
			// setNewData replaces the rows instead of appending them, so rows from an earlier
			// month never mix in.
			data.getAsJsonArray("list").forEach(incomes::add);
			adapter.setNewData(incomes);
		}, throwable -> ToastUtils.showToast(throwable.getMessage()));
	}
}
