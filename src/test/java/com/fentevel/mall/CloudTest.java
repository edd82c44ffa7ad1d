/*
 * Checks the cloud stock screens as the 13800000001 account: examining shipment applies, the
 * completed and own apply lists, stock by month and stock changes by month. Tests drive the pager
 * tabs and the month picker dialog through the helpers page and pickMonth, then read the visible
 * texts or the server's apply rows.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.fentevel.mall.module.cloud.ChangeProductDetailActivity;
import com.fentevel.mall.module.cloud.ChangeProductFirstActivity;
import com.fentevel.mall.module.cloud.CloudHouseApplyDetailActivity;
import com.fentevel.mall.module.cloud.CloudHouseExamineActivity;
import com.fentevel.mall.module.cloud.MyCloudHouseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Cloud stock: examining shipment applies, the apply lists, stock and its changes by month. */
public class CloudTest extends AppTest {

    @Before
    public void login() {
        loginAs("13800000001", "123456");
    }

    static View page(FragmentActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position);
        // Idles the main looper once so the pager creates and attaches the chosen page.
        waitFor(() -> true);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so the
        // page is found by that tag.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    /** Picks the year and month in the month picker the view opens. */
    static void pickMonth(View timePicker, int year, int month) {
        timePicker.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Walks the dialog's content down two levels to the group holding the wheels, year wheel
        // first, then month.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        wheels = (ViewGroup) wheels.getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        // Confirming the dialog applies the picked month to the view.
        ScanTest.clickText(picker.getWindow().getDecorView(), "确定");
    }

    @Test
    public void examineFiltersRejectsShipsAndOpensAnApply() {
        CloudHouseExamineActivity examine = Robolectric.buildActivity(CloudHouseExamineActivity.class).setup().get();
        View pending = page(examine, 0);
        RecyclerView list = pending.findViewById(R.id.recycler_view);
        OrderListTest.rowOf(list, "YC20261207203");
        // Typing a name filters the pending list: 203 must drop out while 202 stays.
        type(pending, R.id.edit, "周会员");
        waitFor(() -> OrderListTest.listed(list, "YC20261207203") == null && shown(list).contains("YC20261206202"));
        click(OrderListTest.rowOf(list, "YC20261206202"), R.id.btn_cancel);
        waitForToast("已驳回申请");
        // Rejecting apply 202 sets its status2 to 4 on the server.
        assertEquals(4, server.find("applies", "id", 202).get("status2").getAsInt());

        // Clearing the filter brings 203 back for shipping.
        type(pending, R.id.edit, "");
        click(OrderListTest.rowOf(list, "YC20261207203"), R.id.btn_send);
        ScanTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "工厂发货");
        OrderListTest.confirm("是否提交到工厂云仓发货？");
        // Sending through the factory sets apply 203's status2 to 2.
        waitFor(() -> server.find("applies", "id", 203).get("status2").getAsInt() == 2);

        OrderListTest.rowOf(list, "YC20261205201").performClick();
        // Tapping a row opens that apply's detail screen.
        CloudHouseApplyDetailActivity detail = next(examine, CloudHouseApplyDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "申请人：赵代理");
        assertTrue(shown(detail.getWindow().getDecorView()).contains("特级红茶\nx1"));
    }

    @Test
    public void applyAndCompletedListsShowTheirOwn() {
        CloudHouseExamineActivity examine = Robolectric.buildActivity(CloudHouseExamineActivity.class).setup().get();
        View completed = page(examine, 1);
        waitForText(completed, "YC20261202204  已发货");
        // Each tab lists only its own applies: 204 under completed, 205 under the user's own.
        assertFalse(shown(completed).contains("YC20261208205"));
        View mine = page(examine, 2);
        waitForText(mine, "YC20261208205  待审核");
        assertFalse(shown(mine).contains("YC20261202204"));
    }

    @Test
    public void myCloudStockShowsTheChosenMonth() {
        MyCloudHouseActivity stock = Robolectric.buildActivity(MyCloudHouseActivity.class).setup().get();
        View root = stock.getWindow().getDecorView();
        pickMonth(root.findViewById(R.id.time_picker), 2026, 12);
        waitForText(root, "特级红茶\n2026-12-31\n+10");
        // The picker's label shows the chosen month as text.
        assertTrue(shown(root).contains("2026年12月"));
        pickMonth(root.findViewById(R.id.time_picker), 2026, 11);
        waitForText(root, "营养粉\n2026-11-30\n+8");
        // Switching to November replaces December's rows.
        assertFalse(shown(root).contains("特级红茶"));
    }

    @Test
    public void changeDetailListsTheChosenMonthsChanges() {
        ChangeProductFirstActivity first = Robolectric.buildActivity(ChangeProductFirstActivity.class).setup().get();
        // Waits for the first screen's data before opening the change details.
        waitForText(first.getWindow().getDecorView(), "¥890");
        click(first.getWindow().getDecorView(), R.id.action);
        ChangeProductDetailActivity changes = next(first, ChangeProductDetailActivity.class);
        View root = changes.getWindow().getDecorView();
        pickMonth(root.findViewById(R.id.time_picker), 2026, 12);
        // December's changes list both products with signed amounts and times.
        waitForText(root, "绿茶礼盒\n2026-12-05 15:00\n-1");
        assertTrue(shown(root).contains("特级红茶\n2026-12-03 10:00\n+2"));
        pickMonth(root.findViewById(R.id.time_picker), 2026, 11);
        waitForText(root, "营养粉\n2026-11-20 09:00\n+5");
        assertFalse(shown(root).contains("绿茶礼盒"));
    }
}
