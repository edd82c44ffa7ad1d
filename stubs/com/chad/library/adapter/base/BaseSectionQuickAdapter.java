/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseSectionQuickAdapter (not served): rows
 * whose isHeader is set use the section header layout and convertHead.
 */
package com.chad.library.adapter.base;

import android.view.ViewGroup;
import android.view.View;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public static final int SECTION_HEADER_VIEW = 0x00000444;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    protected View onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getItemView(viewType == SECTION_HEADER_VIEW ? sectionHeadResId : mLayoutResId, parent);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Unlike the library, a section header is not made full-span for a
        // StaggeredGridLayoutManager here; only the base class's grid span lookup widens it.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) convertHead(holder, getItem(position - getHeaderLayoutCount()));
        else super.onBindViewHolder(holder, position);
    }
}
