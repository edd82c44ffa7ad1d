/*
 * Binds one team-order row in the multi-type list. Header texts come from the order and its first
 * sub-order, and that sub-order's product lines are inflated into a container. The order's second
 * status code sets the product-line format, the status text color and which action buttons show.
 * Every button is hidden and the color reset first, then the switch turns on only what that status
 * needs, so a recycled row never keeps another order's buttons. Taps on the four buttons go to the
 * adapter's child-click listener.
 */
package com.fentevel.mall.module.order.provider;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fentevel.mall.Application;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.TeamOrder;
import com.fentevel.mall.modle.entry.TeamOrderMultipleEntry;
import com.fentevel.mall.utils.DensityUtils;
import com.fentevel.mall.utils.Formatter;

import java.util.List;

public class TeamOrderNorProvider extends BaseItemProvider<TeamOrderMultipleEntry, BaseViewHolder> {

	@Override
	public int layout() {
		return R.layout.item_team_order_nor;
	}

	@Override
	public int viewType() {
		// Item type this provider handles; the multi-type adapter routes entries of this type
		// here, so it must differ from the split provider's 200.
		return 100;
	}

	@Override
	public void convert(BaseViewHolder helper, TeamOrderMultipleEntry item, int position) {

		TeamOrder teamOrder = item.teamOrder;
		List<TeamOrder.Orders> orders = teamOrder.getOrders();

		// Requires at least one sub-order, since an empty list throws here; only the first
		// sub-order's number and products are shown.
		TeamOrder.Orders subItem = orders.get(0);

		helper.setText(R.id.order_sn, subItem.getOrder_sn());
		helper.setText(R.id.commit_people, "(下单人" + ":" + teamOrder.getBuyMan() + ")");
		helper.setText(R.id.status, teamOrder.getStatus1());
		helper.setText(R.id.number_post_fee, "共" + teamOrder.getTotal_size() + "件商品；"
				+ "邮费：" + Formatter.formatDouble(teamOrder.getPost_fee()));
		helper.setText(R.id.total_fee, Formatter.formatNorPrice(teamOrder.getTotal_price()));

		List<TeamOrder.Orders.DetailsProduct> productList = subItem.getDetails();

		LinearLayout linearLayout = helper.getView(R.id.product_container);

		addViews(linearLayout, productList, teamOrder.getStatus2());

		//处理按钮显示
		helper.setGone(R.id.btn_cancel, false);
		helper.setGone(R.id.btn_send, false);
		helper.setGone(R.id.btn_express, false);
		helper.setGone(R.id.btn_container, false);
		helper.setGone(R.id.btn_confirm, false);

		// Default dark status color; the cases below switch to the highlight color, and a status
		// with no case keeps this color and shows no buttons.
		helper.setTextColor(R.id.status, Color.parseColor("#333333"));
		switch (teamOrder.getStatus2()){
			case 2:
				helper.setTextColor(R.id.status, Color.parseColor("#FF6D89"));
				helper.setGone(R.id.btn_container, true);
				helper.setGone(R.id.btn_cancel, true);
				helper.setGone(R.id.btn_send, true);
				break;
			case 3:
				helper.setGone(R.id.btn_container, true);
				helper.setGone(R.id.btn_express, true);
				break;
			case 4:
				// Divider, button bar and express button all show only when the express count is
				// above 0; a count of 0 hides all three.
				helper.setGone(R.id.divider, teamOrder.getExpressCount() > 0);
				helper.setGone(R.id.btn_container, teamOrder.getExpressCount() > 0);
				helper.setGone(R.id.btn_express, teamOrder.getExpressCount() > 0);
				break;
			case 6:
				helper.setTextColor(R.id.status, Color.parseColor("#FF6D89"));
				helper.setGone(R.id.btn_container, true);
				helper.setGone(R.id.btn_express, true);
				helper.setGone(R.id.btn_send, true);
				break;
			case 7:
				helper.setTextColor(R.id.status, Color.parseColor("#FF6D89"));
				break;
			case 8:
				helper.setTextColor(R.id.status, Color.parseColor("#FF6D89"));
				break;
			case 9:
				helper.setGone(R.id.btn_container, true);
				helper.setGone(R.id.btn_express, true);
				break;
			case 10:
				helper.setGone(R.id.btn_container, true);
				helper.setGone(R.id.btn_express, true);
				break;
			case 13:
				helper.setGone(R.id.btn_container, true);
				helper.setGone(R.id.btn_confirm, true);
				helper.setGone(R.id.btn_cancel, true);
				helper.setTextColor(R.id.status, Color.parseColor("#FF6D89"));
				break;
			default:
				break;

		}

		// Registered on every bind, even for hidden buttons; the adapter's item-child-click
		// listener tells the buttons apart by view id.
		helper.addOnClickListener(R.id.btn_send)
				.addOnClickListener(R.id.btn_express)
				.addOnClickListener(R.id.btn_cancel)
				.addOnClickListener(R.id.btn_confirm);
	}

	private void addViews(LinearLayout productContainer, List<TeamOrder.Orders.DetailsProduct> productList, int status) {
		// Clears product views left from an earlier bind of this recycled row before adding new
		// ones; a null or empty list leaves the container empty.
		productContainer.removeAllViews();
		if (productList == null || productList.size() <= 0)
			return;

		for (int i = 0; i < productList.size(); i++) {
			TeamOrder.Orders.DetailsProduct detailProduct = productList.get(i);
			// Inflated with no parent, so the layout's own root params are dropped and full-width,
			// 54dp-high params are set instead.
			View itemView = LayoutInflater.from(productContainer.getContext())
					.inflate(R.layout.item_mine_order_detail, null);
			itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtils.dp2px(productContainer.getContext(), 54)));
			ImageView imageView = itemView.findViewById(R.id.image);
			TextView name = itemView.findViewById(R.id.name);
			TextView price = itemView.findViewById(R.id.price);
			TextView unit = itemView.findViewById(R.id.unit);
			TextView numberDetail = itemView.findViewById(R.id.number_detail);
			TextView number = itemView.findViewById(R.id.number);

			// Loads through the application context, so the image request is not tied to an
			// activity's lifecycle.
			Glide.with(Application.sharedInstance).load(detailProduct.getImage()).into(imageView);
			name.setText(detailProduct.getName());
			price.setText(Formatter.formatDouble(detailProduct.getPrice()));
			unit.setText("规格：" + detailProduct.getUnitName());

			// status 6 also shows the shipped / unshipped counts
			if (status == 6) {
				// The unshipped count is size minus scan size; for example, size 5 and scan size 2
				// shows 3 unshipped.
				numberDetail.setText("(实发x" + detailProduct.getReal_send_size() + " 云仓x" +
						detailProduct.getYun_size() + ")"
						+ "(已发x" + detailProduct.getScan_size() + " 未发x" + (detailProduct.getSize() - detailProduct.getScan_size()) + ")");
			} else {
				numberDetail.setText("(实发x" + detailProduct.getReal_send_size() + " 云仓x" +
						detailProduct.getYun_size() + ")");
			}

			number.setText("x" + detailProduct.getSize());

			productContainer.addView(itemView);

			// A 3dp spacer goes only between items, so three products give three rows and two
			// spacers.
			if (i < productList.size() - 1) {
				View divider = new View(productContainer.getContext());
				divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(productContainer.getContext(), 3)));
				productContainer.addView(divider);
			}
		}
	}
}
