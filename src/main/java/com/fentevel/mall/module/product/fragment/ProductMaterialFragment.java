/*
 * Hosts three material list tabs for one id and switches between them from three title buttons,
 * with a fourth button that opens the upload screen. onLazyInitView reads the id, builds one
 * MaterialListFragment per tab index 0 to 2 and loads all three into the container with the first
 * one shown. onViewClicked maps a title to its tab, restyles the titles, and either shows the tab
 * or, if it is already in view, calls multiSelected on it.
 */
package com.fentevel.mall.module.product.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.module.product.UploadMaterialActivity;

public class ProductMaterialFragment extends BaseFragment {
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.mine)
    TextView mine;
    @BindView(R.id.store)
    TextView store;

    /**
     * One list per tab, indexed as the titles are mapped: 0 all, 1 mine, 2 store. Each entry is
     * null until onLazyInitView fills it.
     */
    private BaseFragment fragments[] = new BaseFragment[3];

    /**
     * Read from the arguments in onLazyInitView, so it stays 0 until then; it is passed to every
     * list and to the upload screen.
     */
    private int id = 0;

    public static ProductMaterialFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        ProductMaterialFragment fragment = new ProductMaterialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id", 0);
        }

        // The second argument is the tab index, so each list gets the same id and its own index.
        fragments[0] = MaterialListFragment.newInstance(id, 0);
        fragments[1] = MaterialListFragment.newInstance(id, 1);
        fragments[2] = MaterialListFragment.newInstance(id, 2);
        // All three are added at once and index 0 is the one shown at first.
        loadMultipleRootFragment(R.id.fragment_container, 0,
                fragments[0],
                fragments[1],
                fragments[2]);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_product_material;
    }

    @OnClick({R.id.all, R.id.mine, R.id.store})
    public void onViewClicked(View view) {
        if (fragments == null) return;

        BaseFragment fragment = null;
        switch (view.getId()) {
            case R.id.all:
                fragment = fragments[0];
                refreshTitle(true, false, false);
                break;
            case R.id.mine:
                fragment = fragments[1];
                refreshTitle(false, true, false);
                break;
            case R.id.store:
                fragment = fragments[2];
                refreshTitle(false, false, true);
                break;
        }

        // Null when the clicked view is none of the three titles.
        if (fragment == null) return;

        // A hidden tab is shown through showHideFragment; clicking the tab already in view calls
        // its multiSelected instead.
        if (fragment.isHidden()) {
            showHideFragment(fragment);
        } else {
            fragment.multiSelected();
        }
    }

    /**
     * Exactly one flag is true in every call here, so one title gets the selected background and
     * text color and the other two the unselected ones.
     */
    private void refreshTitle(boolean isAll, boolean isMine, boolean isStore) {
        all.setBackgroundResource(isAll ? R.drawable.shape_material_title_select : R.drawable.shape_material_title_unselect);
        all.setTextColor(Color.parseColor(isAll ? "#ff2cc7c5" : "#333333"));
        mine.setBackgroundResource(isMine ? R.drawable.shape_material_title_select : R.drawable.shape_material_title_unselect);
        mine.setTextColor(Color.parseColor(isMine ? "#ff2cc7c5" : "#333333"));
        store.setBackgroundResource(isStore ? R.drawable.shape_material_title_select : R.drawable.shape_material_title_unselect);
        store.setTextColor(Color.parseColor(isStore ? "#ff2cc7c5" : "#333333"));
    }

    @OnClick(R.id.upload)
    void uploadMaterial() {
        // The id is passed on under the key "id".
        Intent intent = new Intent(_mActivity, UploadMaterialActivity.class);
        intent.putExtra("id", id);
        _mActivity.startActivity(intent);
    }
}
