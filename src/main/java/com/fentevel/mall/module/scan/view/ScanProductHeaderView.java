/*
 * A header for the scan list that draws one row per tracking slip and forwards scan, choose and
 * delete actions to a ScanHeaderListener. config rebuilds every row from the given list. Both row
 * actions change that same list before rebuilding, so the caller's list matches what is shown.
 */
package com.fentevel.mall.module.scan.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.TrackingCom;

import java.util.List;

/**
 * 发货扫描头部：快递单（点击选中，可删除）和扫描按钮
 */
public class ScanProductHeaderView extends FrameLayout {

    public interface ScanHeaderListener {
        void scan();

        void onChooseTracking(TrackingCom trackingCom);

        void onDeleteTracking(TrackingCom trackingCom);
    }

    private ScanHeaderListener listener;
    private final LinearLayout trackingContainer;

    /**
     * Has to be set before any tap, since the click handlers call listener without a null check.
     */
    public void setListener(ScanHeaderListener listener) {
        this.listener = listener;
    }

    public ScanProductHeaderView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_scan_product_header, this);
        trackingContainer = findViewById(R.id.tracking_container);
        findViewById(R.id.scan).setOnClickListener(v -> listener.scan());
    }

    public void config(List<TrackingCom> trackingComs) {
        // Clearing first lets config run again after each change without duplicating rows.
        trackingContainer.removeAllViews();
        for (TrackingCom trackingCom : trackingComs) {
            View row = inflate(getContext(), R.layout.item_scan_tracking, null);
            TextView name = row.findViewById(R.id.name);
            name.setText(trackingCom.exp_name + "  " + trackingCom.exp_code);
            // Selected slips get the highlight text color, the rest the plain one.
            name.setTextColor(Color.parseColor(trackingCom.selected ? "#E53935" : "#333333"));
            name.setOnClickListener(v -> {
                // Marks only the tapped slip as selected, by identity, before redrawing and
                // notifying.
                for (TrackingCom t : trackingComs) t.selected = t == trackingCom;
                config(trackingComs);
                listener.onChooseTracking(trackingCom);
            });
            row.findViewById(R.id.delete).setOnClickListener(v -> {
                // Removes the slip from the list passed in, not a copy, and tells the listener
                // only after its row is gone.
                trackingComs.remove(trackingCom);
                config(trackingComs);
                listener.onDeleteTracking(trackingCom);
            });
            trackingContainer.addView(row);
        }
    }
}
