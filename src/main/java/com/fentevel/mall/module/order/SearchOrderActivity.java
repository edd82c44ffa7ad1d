/*
 * Hosts one order list fragment and passes a search keyword to it. The "type" extra picks a
 * MineOrderFragment for 1 or a TeamOrderFragment for 2, each created at index 0 with true as the
 * second argument. The search click hands the trimmed input to that fragment's setKeyword.
 */
package com.fentevel.mall.module.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseActivity;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.module.order.fragment.MineOrderFragment;
import com.fentevel.mall.module.order.fragment.TeamOrderFragment;

/**
 * 搜索订单
 */
public class SearchOrderActivity extends BaseActivity {

    @BindView(R.id.edit_key)
    EditText editKey;
    /**
     * Stays null for any type other than 1 or 2; the screen then shows no list and search does
     * nothing.
     */
    private BaseFragment fragment;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The default 0 matches neither case below.
            type = intent.getIntExtra("type", 0);
        }
        if (type == 1) {
            //我的订单
            fragment = MineOrderFragment.newInstance(0, true);
        } else if (type == 2) {
            //团队订单
            fragment = TeamOrderFragment.newInstance(0, true);
        }

        if (fragment == null) return;

        // Places the chosen fragment in fragment_container.
        loadRootFragment(R.id.fragment_container, fragment);
    }

    @OnClick(R.id.search)
    void search() {
        String key = editKey.getText().toString().trim();
        // Empty or whitespace-only input is ignored, so setKeyword is not called.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (fragment == null) return;
        fragment.setKeyword(key);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }
}
