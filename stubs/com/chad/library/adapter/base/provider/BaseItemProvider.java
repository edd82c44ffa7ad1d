/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseItemProvider (not served): draws the
 * rows of one view type in a MultipleItemRvAdapter.
 */
package com.chad.library.adapter.base.provider;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
