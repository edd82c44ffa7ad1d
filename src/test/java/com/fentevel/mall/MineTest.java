/*
 * Exercises the mine tab for an agent and for a visitor, the screens it opens, the team
 * achievement, payment detail, recharge, invite, score and settings screens, and opened push
 * notifications. mine() selects the third tab and returns the attached MineFragment's view,
 * failing the test when there is none. Date-dependent expectations are worked out from
 * LocalDate.now(), so they hold in any month. Server records are read or edited through
 * server.find to set up data or to see what a tap changed.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.fentevel.mall.WVJB.WVJBWebView;
import com.fentevel.mall.module.mine.AccountManagerActivity;
import com.fentevel.mall.module.mine.InviteExamineActivity;
import com.fentevel.mall.module.mine.MineAchievementActivity;
import com.fentevel.mall.module.mine.MineFragment;
import com.fentevel.mall.module.mine.MineTeamManagerActivity;
import com.fentevel.mall.module.mine.PaymentDetailActivity;
import com.fentevel.mall.module.mine.ApplyRechargeActivity;
import com.fentevel.mall.module.mine.RechargeExamineActivity;
import com.fentevel.mall.module.mine.ScoreActivity;
import com.fentevel.mall.module.message.ExpressInfoListActivity;
import com.fentevel.mall.module.order.MineOrderActivity;
import com.fentevel.mall.module.order.TeamOrderActivity;
import com.fentevel.mall.module.setting.SetNewPassActivity;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The mine tab and its screens, and opening push notifications. */
public class MineTest extends AppTest {

    /** The main host on its mine tab. */
    static View mine(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The pause lets the tab change's fragment work finish before the attached fragments are
        // listed.
        waitFor(() -> true);
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Other tab fragments can be attached as well, so only a MineFragment is accepted.
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() {
        MainActivity main = loginAs("13800000001", "123456");
        View mine = mine(main);
        String shown = shown(mine);
        assertTrue(shown, shown.contains("王店长\n省代"));
        // Agent figures run cumulative income, then this month's income.
        assertTrue(shown.contains("5200.5\n累计收益\n820\n本月收益"));
        ScanTest.clickText(mine, "店铺订单");
        // Entries are found by their shown text. The team entry passes its screen title as an
        // extra.
        assertEquals(TeamOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ScanTest.clickText(mine, "团队管理");
        Intent team = shadowOf(main).getNextStartedActivity();
        assertEquals("我的团队", team.getStringExtra("title"));
        click(mine, R.id.income_container);
        next(main, AccountManagerActivity.class);
    }

    @Test
    public void orderShortcutsOpenMyOrdersOnTheirTabs() {
        MainActivity main = loginAs("13800000002", "forgot");
        View mine = mine(main);
        assertTrue(shown(mine).contains("李会员\n游客"));
        // A visitor sees the visitor label and no income container.
        assertEquals(View.GONE, mine.findViewById(R.id.income_container).getVisibility());
        ScanTest.clickText(mine, "待发货");
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), orders.getComponent().getClassName());
        // Each order shortcut passes the tab to open: the awaiting-shipment shortcut passes tab 2,
        // and the more link passes tab 0.
        assertEquals(2, orders.getIntExtra("selectTitle", 0));
        click(mine, R.id.more);
        assertEquals(0, shadowOf(main).getNextStartedActivity().getIntExtra("selectTitle", 0));
    }

    @Test
    public void settingsOpenSetNewPassword() {
        MainActivity main = loginAs("13800000001", "123456");
        click(mine(main), R.id.setting);
        // Settings opens inside a container of the main activity, not as a new activity, so its
        // visibility shows it opening and back hides it again.
        View settings = main.findViewById(R.id.activity_fragment_container);
        assertEquals(View.VISIBLE, settings.getVisibility());
        click(settings, R.id.change_password);
        next(main, SetNewPassActivity.class);
        click(settings, R.id.back);
        assertEquals(View.GONE, settings.getVisibility());
    }

    /** The other tab shows the month before this one: in January, December of the year before. */
    @Test
    public void teamAchievementShowsThisMonthAndLastMonth() {
        loginAs("13800000001", "123456");
        MineAchievementActivity achievement = Robolectric.buildActivity(MineAchievementActivity.class).setup().get();
        View root = achievement.getWindow().getDecorView();
        waitForText(root, "李会员\n¥5200");
        assertTrue(shown(root).contains("孙会员"));
        click(root, R.id.text_2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The expected header is last month as yyyy/MM, worked out from today. A run in any March
        // expects February of the same year.
        waitForText(root, LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy/MM")));
        waitForText(root, "赵代理\n¥3900");
    }

    @Test
    public void paymentDetailsListByMonthAndTypeAndPageOnScroll() {
        loginAs("13800000001", "123456");
        PaymentDetailActivity payments = Robolectric.buildActivity(PaymentDetailActivity.class).setup().get();
        View root = payments.getWindow().getDecorView();
        RecyclerView list = payments.findViewById(R.id.recyclerView);
        waitForText(list, "订单收入 1");
        assertFalse(shown(list).contains("订单支出 14"));
        // Entry 14 is not on the first screen, but rowOf scrolls until it is listed, which needs
        // the list to page in more rows on scroll.
        OrderListTest.rowOf(list, "订单支出 14");
        click(root, R.id.choose);
        click(root, R.id.type_2);
        // type_2 narrows the list to expenses, so income 1 leaves and expense 2 appears.
        waitFor(() -> OrderListTest.listed(list, "订单收入 1") == null && OrderListTest.listed(list, "订单支出 2") != null);
        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        CloudTest.pickMonth(root.findViewById(R.id.time_picker), lastMonth.getYear(), lastMonth.getMonthValue());
        // Picking last month in the month picker takes expense 2 out of the list.
        waitFor(() -> OrderListTest.listed(list, "订单支出 2") == null);
        click(root, R.id.choose);
        click(root, R.id.type_0);
        waitForText(list, "订单收入 十一月");
    }

    @Test
    public void rechargeExamineApprovesOneAndRejectsAnother() {
        loginAs("13800000001", "123456");
        // User 4's balance is read before approval, so the check below can compare against it plus
        // 500.
        double balance = server.find("users", "userId", 4).get("money").getAsDouble();
        RechargeExamineActivity examine = Robolectric.buildActivity(RechargeExamineActivity.class).setup().get();
        RecyclerView list = examine.findViewById(R.id.recyclerView);
        click(OrderListTest.rowOf(list, "周会员  ¥500"), R.id.agree);
        // The confirm dialog names the member and the amount. The balance is compared with a 0.001
        // tolerance since it is a double.
        OrderListTest.confirm("充值下级经销商：周会员\n充值金额：500");
        waitForToast("审核通过");
        assertEquals(balance + 500, server.find("users", "userId", 4).get("money").getAsDouble(), 0.001);
        waitFor(() -> OrderListTest.listed(list, "周会员") == null);
        click(OrderListTest.rowOf(list, "李会员  ¥200"), R.id.disagree);
        OrderListTest.confirm("确定驳回申请吗？");
        // Rejecting sets the apply's status2 on the server to 3.
        waitFor(() -> server.find("rechargeApplies", "id", 2).get("status2").getAsInt() == 3);
    }

    @Test
    public void aRechargeApplyReachesTheUpperLevelsExamine() {
        loginAs("13800000002", "forgot");
        ApplyRechargeActivity apply = Robolectric.buildActivity(ApplyRechargeActivity.class).setup().get();
        View root = apply.getWindow().getDecorView();
        type(root, R.id.edit_amount, "0");
        click(root, R.id.confirm);
        // An amount of 0 is refused with a toast, and a valid 300 is then submitted.
        waitForToast("请输入正确的充值金额");
        type(root, R.id.edit_amount, "300");
        click(root, R.id.confirm);
        waitForToast("申请已提交");

        logOut();
        loginAs("13800000001", "123456");
        RechargeExamineActivity examine = Robolectric.buildActivity(RechargeExamineActivity.class).setup().get();
        // After logging in as the upper level, the lookup waits for the 300 apply to be listed in
        // that account's examine screen.
        OrderListTest.rowOf(examine.findViewById(R.id.recyclerView), "李会员  ¥300");
    }

    @Test
    public void theInvitePagesShareHandlerReachesTheShareSheet() {
        loginAs("13800000001", "123456");
        InviteExamineActivity invite = Robolectric.buildActivity(InviteExamineActivity.class).setup().get();
        // The share handler is reached through the object the page registered as its JavaScript
        // interface, with the JSON payload and callback id that page script would pass.
        WVJBWebView page = invite.findViewById(R.id.web_view);
        assertTrue(shadowOf((WebView) page).getLastLoadedUrl().startsWith("https://"));
        ((WVJBWebView) shadowOf((WebView) page).getJavascriptInterface("WVJBInterface"))
                .call("actionShare", "{\"url\":\"https://www.mall.example/invite?u=1\",\"description\":\"邀请你加入\",\"cover\":\"\"}", "cb_0");
        waitFor(() -> true);
        View root = invite.getWindow().getDecorView();
        // The handler shows the share popup, and the link option copies the URL from the payload
        // unchanged.
        assertEquals(View.VISIBLE, root.findViewById(R.id.share_popup_view).getVisibility());
        click(root, R.id.share_link);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.mall.example/invite?u=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theScoreScreenMarksTheMonthsSignInDays() {
        loginAs("13800000001", "123456");
        int today = LocalDate.now().getDayOfMonth();
        // Today's day is removed from the sign-in record, so opening the screen signs in again and
        // shows the success popup with the points earned.
        server.find("signs", "userId", 1).getAsJsonArray("days").remove(new JsonPrimitive(today));
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        View root = score.getWindow().getDecorView();
        waitForText(root, "签到成功\n+5");
        click(root, R.id.close);
        assertEquals(View.GONE, root.findViewById(R.id.show_success_view).getVisibility());
        RecyclerView days = score.findViewById(R.id.score_date_view);
        // Days 3 and today must be marked, with 5 in place of 3 when today is 3. An unmarked day,
        // 4, or 2 when today is 4, must show no mark. Today the 3rd checks 5 and 3, with 4
        // unmarked.
        for (int signed : new int[]{today == 3 ? 5 : 3, today}) {
            waitFor(() -> OrderListTest.listed(days, signed + "\n已签") != null);
        }
        assertNull(OrderListTest.listed(days, (today == 4 ? 2 : 4) + "\n已签"));
    }

    @Test
    public void openingAPushNotificationOpensTheScreenItsTypeNames() {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair is a notification type and the activity its opening should start.
        String[][] types = {{"account", AccountManagerActivity.class.getName()}, {"delivery", ExpressInfoListActivity.class.getName()},
                {"team-order", TeamOrderActivity.class.getName()}, {"team-manage", MineTeamManagerActivity.class.getName()}};
        for (String[] type : types) {
            // setPackage limits the broadcast to this app's receivers. The extra is a JSON object
            // holding only the type.
            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                    .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + type[0] + "\"}"));
            waitFor(() -> true);
            assertEquals(type[1], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"unknown\"}"));
        waitFor(() -> true);
        // An unknown type starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
