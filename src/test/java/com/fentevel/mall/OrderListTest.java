/*
 * Covers my orders by status tab, paying an unpaid order, order search and detail, and the team
 * order tabs with confirming, rejecting, shipping and split orders. Before each test it logs in
 * and waits until a SendType record is stored in the default Realm, so no step runs before that
 * data is there. The static helpers here, shared with the other test classes, find a pager page's
 * list, scroll to a row by position or by the text it shows, and confirm the latest dialog.
 * Several tests check the server record's status2 after a tap.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentevel.mall.modle.entry.SendType;
import com.fentevel.mall.module.order.MineOrderActivity;
import com.fentevel.mall.module.order.OrderDetailActivity;
import com.fentevel.mall.module.order.SearchOrderActivity;
import com.fentevel.mall.module.order.TeamOrderActivity;
import com.fentevel.mall.module.placeorder.PayOrderActivity;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My orders, order search and detail, team orders. */
public class OrderListTest extends AppTest {

    @Before
    public void login() {
        loginAs("13800000001", "123456");
        waitFor(() -> Realm.getDefaultInstance().where(SendType.class).findFirst() != null);
    }

    /** The list on the view pager's page, once shown. */
    static RecyclerView page(FragmentActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position);
        waitFor(() -> true);
        // The tag android:switcher:<pager id>:<position> is the format FragmentPagerAdapter uses.
        // If the page's fragment does not exist yet, the lookup returns null and this line throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView().findViewById(R.id.recyclerView);
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the holder can appear only after a later
        // pass, which the wait covers.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row that shows the order number, scrolled to. */
    static View rowOf(RecyclerView list, String orderSn) {
        waitFor(() -> listed(list, orderSn) != null);
        // listed runs a second time here to fetch the row, so a list that changed in between can
        // yield a different row or null.
        return listed(list, orderSn);
    }

    /** The row that shows the text, or null; the list may change while it looks. */
    static View listed(RecyclerView list, String orderSn) {
        // Scrolling to each index brings its holder into layout, so rows far down are still found.
        // getItemCount is re-read on every pass because the list can grow or shrink during the
        // scan, and the first row that contains the text wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitFor(() -> true);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shown(holder.itemView).contains(orderSn)) return holder.itemView;
        }
        return null;
    }

    /** Taps the dialog's 确定. */
    static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView()).contains(message));
        // The text is checked first so the tap goes to the expected dialog. button1 is the
        // dialog's positive button.
        dialog.findViewById(android.R.id.button1).performClick();
        waitFor(() -> true);
    }

    @Test
    public void myOrdersShowEachTabAndOpenOnTheAskedOne() {
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class, new Intent().putExtra("selectTitle", 3)).setup().get();
        ViewPager pager = orders.findViewById(R.id.view_pager);
        waitFor(() -> pager.getCurrentItem() == 3);
        RecyclerView shipped = page(orders, 3);
        waitForText(shipped, "SN20261204102  已发货");
        assertFalse(shown(shipped).contains("SN20261202103"));
        RecyclerView done = page(orders, 4);
        waitForText(done, "SN20261202103  已完成");
        assertFalse(shown(done).contains("SN20261204102"));
        RecyclerView unpaid = page(orders, 1);
        waitForText(unpaid, "SN20261206104  待付款");
        row(unpaid, 0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(104, detail.getIntExtra("order_id", 0));
        // Order 104's detail opens with type 1 from my orders; team orders open details with type
        // 2.
        assertEquals(1, detail.getIntExtra("type", 0));
    }

    @Test
    public void anUnpaidOrderIsPaidAgainFromTheBalance() {
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class, new Intent().putExtra("selectTitle", 1)).setup().get();
        click(rowOf(page(orders, 1), "SN20261213112"), R.id.pay);
        PayOrderActivity pay = next(orders, PayOrderActivity.class);
        View root = pay.getWindow().getDecorView();
        // The pay screen offers the balance payment of 70 for this order.
        assertTrue(shown(root).contains("余额支付70元"));
        click(root, R.id.pay);
        waitFor(() -> root.findViewById(R.id.ok_container).getVisibility() == View.VISIBLE);
        // The server's status1 for order 112 then reads awaiting shipment.
        assertEquals("待发货", server.find("orders", "id", 112).get("status1").getAsString());
    }

    @Test
    public void searchFindsMyOrdersByKeyword() {
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View root = search.getWindow().getDecorView();
        // A product name as keyword finds the order that contains it and leaves out another order.
        type(root, R.id.edit_key, "绿茶");
        click(root, R.id.search);
        waitForText(root, "SN20261204102");
        assertFalse(shown(root).contains("SN20261202103"));
    }

    @Test
    public void anOrderShowsItsDetailAndALongPressCopiesThePhone() {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", 102).putExtra("type", 1)).setup().get();
        View root = detail.getWindow().getDecorView();
        waitForText(root, "SN20261204102");
        String shown = shown(root);
        assertTrue(shown, shown.contains("账户余额支付"));
        assertTrue(shown.contains("已发货"));
        assertTrue(shown.contains("绿茶礼盒\n规格：箱\n（实发x1云仓x0）\n¥160\nx 1"));
        // The totals run 160 plus 10 minus 0 minus 0, which gives 170.
        assertTrue(shown.contains("¥：160\n+ ¥：10\n- ¥：0\n- ¥：0\n¥：170"));
        root.findViewById(R.id.receiver_phone).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // A long press copies the receiver's phone to the clipboard as plain text.
        assertEquals("13800000001", clipboard.getText().toString());
    }

    @Test
    public void teamOrdersListByTab() {
        TeamOrderActivity team = Robolectric.buildActivity(TeamOrderActivity.class).setup().get();
        // Team tab 1 holds orders whose payment awaits confirmation, and tab 2 holds orders to
        // ship.
        RecyclerView toConfirm = page(team, 1);
        rowOf(toConfirm, "SN20261210108");
        RecyclerView toShip = page(team, 2);
        rowOf(toShip, "SN20261201101");
        assertFalse(shown(toShip).contains("SN20261210108"));
    }

    @Test
    public void shippingByCloudStockOrTheUpperLevelMovesTheOrder() {
        TeamOrderActivity team = Robolectric.buildActivity(TeamOrderActivity.class).setup().get();
        RecyclerView toShip = page(team, 2);
        click(rowOf(toShip, "SN20261207105"), R.id.btn_send);
        ScanTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "云仓发货");
        confirm("是否将剩下未发的货物提交给云仓发货？");
        // Cloud shipping, chosen in the dialog and then confirmed, sets status2 to 9, and the
        // order leaves the to-ship tab. Upper-level shipping sets 10.
        waitFor(() -> server.find("orders", "id", 105).get("status2").getAsInt() == 9);
        waitFor(() -> listed(toShip, "SN20261207105") == null);

        click(rowOf(toShip, "SN20261208106"), R.id.btn_send);
        ScanTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上级发货");
        confirm("是否将剩下未发的货物提交给上级发货？");
        waitFor(() -> server.find("orders", "id", 106).get("status2").getAsInt() == 10);
    }

    @Test
    public void confirmingPaymentAndRejectingMoveTheOrder() {
        TeamOrderActivity team = Robolectric.buildActivity(TeamOrderActivity.class).setup().get();
        click(rowOf(page(team, 1), "SN20261209107"), R.id.btn_confirm);
        confirm("确定收款？");
        // Confirming receipt sets status2 to 2 and drops the order from tab 1. Rejecting an order
        // to ship sets 7.
        waitFor(() -> server.find("orders", "id", 107).get("status2").getAsInt() == 2);
        waitFor(() -> listed(page(team, 1), "SN20261209107") == null);
        click(rowOf(page(team, 2), "SN20261212111"), R.id.btn_cancel);
        confirm("确定驳回该订单吗？");
        waitFor(() -> server.find("orders", "id", 111).get("status2").getAsInt() == 7);
    }

    @Test
    public void rejectingAnOrderThatWaitsForPaymentConfirmationMovesIt() {
        ActivityController<TeamOrderActivity> screen = Robolectric.buildActivity(TeamOrderActivity.class).setup();
        click(rowOf(page(screen.get(), 1), "SN20261215114"), R.id.btn_cancel);
        // left before the server answers (it does once the lock is let go): the answer still shows
        synchronized (server) {
            // Both the confirm and the teardown happen while the lock is held, so the rejection
            // request cannot be answered until the activity is destroyed.
            confirm("确定驳回该订单吗？");
            screen.pause().stop().destroy();
        }
        waitForToast("已驳回该订单");
        waitFor(() -> server.find("orders", "id", 114).get("status2").getAsInt() == 7);
    }

    @Test
    public void aSplitOrderOpensEachPartsDetail() {
        TeamOrderActivity team = Robolectric.buildActivity(TeamOrderActivity.class).setup().get();
        View split = rowOf(page(team, 3), "SN20261211110");
        // Open on the first split part expands it to show its products. Tapping the part itself
        // opens that part's detail as order 110, type 2.
        click(split.findViewById(R.id.split_order_1), R.id.open);
        assertTrue(shown(split).contains("营养粉"));
        split.findViewById(R.id.split_order_1).performClick();
        Intent detail = shadowOf(team).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(110, detail.getIntExtra("order_id", 0));
        assertEquals(2, detail.getIntExtra("type", 0));
    }

    @Test
    public void teamOrderSearchFindsByKeyword() {
        TeamOrderActivity team = Robolectric.buildActivity(TeamOrderActivity.class).setup().get();
        click(team.getWindow().getDecorView(), R.id.search);
        SearchOrderActivity search = next(team, SearchOrderActivity.class);
        View root = search.getWindow().getDecorView();
        type(root, R.id.edit_key, "周会员");
        click(root, R.id.search);
        // Searching from team orders by a member name finds that member's order and leaves out
        // another.
        waitForText(root, "SN20261208106");
        assertFalse(shown(root).contains("SN20261207105"));
    }
}
