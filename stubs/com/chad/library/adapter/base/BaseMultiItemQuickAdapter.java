/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter (not served): each
 * row's item type picks the layout added for it with addItemType.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null row throws in this stub; the library gives it a default view type.
        return mData.get(position).getItemType();
    }

    @Override
    protected View onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getItemView(layouts.get(viewType), parent);
    }
}
