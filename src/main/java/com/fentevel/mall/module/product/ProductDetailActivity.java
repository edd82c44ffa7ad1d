/*
 * Shows one product's detail page and material page in a single container and switches between
 * them with two tabs. Both fragments get the id extra, or 0 when it is absent. They are added once
 * and then only shown and hidden, so each keeps its state across tab switches instead of being
 * recreated.
 */
package com.fentevel.mall.module.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseActivity;
import com.fentevel.mall.module.product.fragment.ProductDetailFragment;
import com.fentevel.mall.module.product.fragment.ProductMaterialFragment;

/**
 * 商品：详情和素材两页，extra "id" 商品 id，"title" 标题
 */
public class ProductDetailActivity extends BaseActivity {
	
	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		int id = getIntent().getIntExtra("id", 0);
		String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(title != null ? title : "商品详情");
		findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
		ProductDetailFragment detail = ProductDetailFragment.newInstance(id);
		ProductMaterialFragment material = ProductMaterialFragment.newInstance(id);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.activity_fragment_container, detail)
				.add(R.id.activity_fragment_container, material)
				.hide(material)
				.commit();
		findViewById(R.id.tab_detail).setOnClickListener(v -> getSupportFragmentManager().beginTransaction().show(detail).hide(material).commit());
		findViewById(R.id.tab_material).setOnClickListener(v -> getSupportFragmentManager().beginTransaction().show(material).hide(detail).commit());
	}
}
