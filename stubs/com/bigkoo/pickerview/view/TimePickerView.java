/*
 * Replacement for PickerView's TimePickerView (not served): a dialog with a wheel for each field
 * the type shows (year, month, day), starting at now; 确定 hands the picked time to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, boolean cyclic) {
        dialog = new Dialog(context);
        Calendar calendar = Calendar.getInstance();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        // The day wheel always runs 1 to 31, unlike the library, which fits it to the chosen
        // month; the lenient Calendar then rolls a pick such as February 31 into March.
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}};
        NumberPicker[] pickers = new NumberPicker[fields.length];
        for (int i = 0; i < fields.length; i++) {
            // Hour, minute and second flags in type are never read, whereas the library shows
            // those wheels too when their flags are set.
            if (!type[i]) continue;
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            pickers[i].setWrapSelectorWheel(cyclic);
            pickers[i].setValue(calendar.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0));
            wheels.addView(pickers[i]);
        }
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, 30, 0, 30);
        confirm.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(pickers[0] != null ? pickers[0].getValue() : calendar.get(Calendar.YEAR),
                    pickers[1] != null ? pickers[1].getValue() - 1 : 0,
                    pickers[2] != null ? pickers[2].getValue() : 1);
            dialog.dismiss();
            listener.onTimeSelect(picked.getTime(), v);
        });
        layout.addView(wheels);
        layout.addView(confirm);
        dialog.setContentView(layout);
    }

    public void show() {
        dialog.show();
    }
}
