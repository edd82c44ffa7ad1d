/*
 * Binds a team-order row whose order is split in two. Shared totals go in the header, and the
 * first two sub-orders are each handed to their own SplitOrderView, which is itself a click
 * target. As in the normal provider, all buttons are hidden and the status color reset before the
 * second status code turns on the ones it needs. This row has no confirm button and no case for
 * status 13.
 */
package com.fentevel.mall.module.order.provider;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fentevel.mall.R;
import com.fentevel.mall.modle.entry.TeamOrder;
import com.fentevel.mall.modle.entry.TeamOrderMultipleEntry;
import com.fentevel.mall.module.mine.view.SplitOrderView;
import com.fentevel.mall.utils.Formatter;

import java.util.List;

public class TeamOrderSplitProvider extends BaseItemProvider<TeamOrderMultipleEntry, BaseViewHolder> {

	@Override
	public int layout() {
		return R.layout.item_team_order_split;
	}

	@Override
	public int viewType() {
		// Item type for split orders, kept distinct from the normal provider's 100.
		return 200;
	}

	@Override
	public void convert(BaseViewHolder helper, TeamOrderMultipleEntry item, int position) {

		TeamOrder teamOrder = item.teamOrder;

		helper.setText(R.id.commit_people, "(下单人" + ":" + teamOrder.getCommitMan() + ")");
		helper.setText(R.id.status, teamOrder.getStatus1());
		helper.setText(R.id.number_post_fee, "共" + teamOrder.getTotal_size() + "件商品；"
				+ "邮费：" + Formatter.formatDouble(teamOrder.getPost_fee()));
		helper.setText(R.id.total_fee, Formatter.formatNorPrice(teamOrder.getTotal_price()));

		List<TeamOrder.Orders> orderlist = teamOrder.getOrders();

		// Requires at least two sub-orders, because get(0) and get(1) throw on fewer; any
		// sub-order beyond the second is not shown.
		TeamOrder.Orders order = orderlist.get(0);
		SplitOrderView splitOrderView1 = helper.getView(R.id.split_order_0);
		// The whole sub-order view is registered, so the adapter's child-click listener learns
		// from the view id which of the two was tapped.
		helper.addOnClickListener(R.id.split_order_0);
		splitOrderView1.config(order);

		TeamOrder.Orders order2 = teamOrder.getOrders().get(1);
		SplitOrderView splitOrderView2 = helper.getView(R.id.split_order_1);
		helper.addOnClickListener(R.id.split_order_1);
		splitOrderView2.config(order2);

		//处理按钮显示
		helper.setGone(R.id.btn_cancel, false);
		helper.setGone(R.id.btn_send, false);
		helper.setGone(R.id.btn_express, false);
		helper.setGone(R.id.btn_container, false);
		helper.setTextColor(R.id.status, Color.parseColor("#333333"));
		// Apart from the missing confirm button and status 13, each case matches the normal
		// provider, so keep the two in step when changing a mapping.
		switch (teamOrder.getStatus2()) {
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
				// Divider, bar and express button show only when the express count is above 0.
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

			default:
				break;
		}

		helper.addOnClickListener(R.id.btn_send)
				.addOnClickListener(R.id.btn_express)
				.addOnClickListener(R.id.btn_cancel);
	}
}
