/*
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's MultipleItemRvAdapter (not served): each
 * row's view type comes from getViewType, and the provider registered for it draws the row.
 */
package com.chad.library.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected View onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return getItemView(mProviderDelegate.getItemProviders().get(viewType).layout(), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        // The library also wires the row's clicks and long clicks to the provider at this point;
        // this stub only calls convert.
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
