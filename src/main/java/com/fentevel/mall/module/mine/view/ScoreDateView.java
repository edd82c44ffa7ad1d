/*
 * Month calendar laid out as a seven-column grid for the current month, with a title header and
 * one cell per day. The constructor sets the grid layout and builds the day list once, so the view
 * shows the month that was current at construction time. config later hands the signed days to the
 * adapter to refresh the cells.
 */
package com.fentevel.mall.module.mine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.fentevel.mall.R;
import com.fentevel.mall.module.mine.adapter.ScoreDateAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class ScoreDateView extends RecyclerView {

  private ScoreDateAdapter dateAdapter;

  public ScoreDateView(@NonNull Context context) {
    this(context, null);
  }

  public ScoreDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScoreDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Seven spans give one column per weekday.
    setLayoutManager(new GridLayoutManager(context, 7));
    initData();
  }

  private void initData() {
    ScoreDateHeaderView header = new ScoreDateHeaderView(getContext());
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH counts from zero, hence the +1. The month is not zero-padded, so month 3
    // renders as the year followed by ".3".
    int month = calendar.get(Calendar.MONTH) + 1;

    header.config(year + "." + month);

    // Read before the day is moved, though moving within the same month would not change it.
    int maxDays = calendar.getActualMaximum(Calendar.DATE);

    calendar.set(Calendar.DAY_OF_MONTH, 1);
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week - 1 blanks are needed. A month
    // starting on Wednesday (4) gets three zeros, and day 1 lands in the fourth column.
    int week = calendar.get(Calendar.DAY_OF_WEEK);

    // leading blanks so that day 1 falls in its weekday column
    ArrayList<Integer> days = new ArrayList<>();
    for (int i = 0; i < week - 1; i++) {
      days.add(0);
    }
    for (int i = 1; i <= maxDays; i++) {
      days.add(i);
    }
    dateAdapter = new ScoreDateAdapter(R.layout.item_score_date, days);
    dateAdapter.addHeaderView(header);

    setAdapter(dateAdapter);
  }

  /**
   * Has an effect only once initData has created the adapter, which the constructor always does.
   */
  public void config(ArrayList<Integer> signDays) {
    if (dateAdapter != null) {
      dateAdapter.refresh(signDays);
    }
  }
}
