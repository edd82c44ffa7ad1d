/*
 * Drives the order flow end to end against the in-process server fixture: pricing on the confirm
 * screen, paying, identity checks, coupon lists and quick order. Most tests start from `confirm`,
 * which turns product JSON into the serialized list the confirm screen reads and waits for the pay
 * line to appear. Later screens are reached through `next` from the screen that started them, and
 * results are handed back with Robolectric shadows. Each test checks both what is shown and, where
 * money or status changes, the server's stored rows.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.module.address.AddressManagerActivity;
import com.fentevel.mall.module.mine.ApplyRechargeActivity;
import com.fentevel.mall.module.mine.HasUsedDeductionActivity;
import com.fentevel.mall.module.mine.UsefulDeductionActivity;
import com.fentevel.mall.module.placeorder.ConfirmOrderActivity;
import com.fentevel.mall.module.placeorder.PayOrderActivity;
import com.fentevel.mall.module.placeorder.SoonOrderActivity;
import com.fentevel.mall.module.placeorder.adapter.SoonOrderAgentAdapter;
import com.fentevel.mall.module.setting.IdentifyDataActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Confirm order, pay, coupons and quick order. */
public class OrderTest extends AppTest {

    /** The confirm-order screen for the products, as the product page sends them, once it has priced them. */
    static ConfirmOrderActivity confirm(String... products) {
        // The list must be an ArrayList so the whole list is Serializable and can travel as one
        // intent extra under "productList".
        ArrayList<DetailProduct> list = new ArrayList<>();
        // Gson reads the lenient JSON (unquoted keys, single quotes) field by field into
        // DetailProduct, so a key missing from a string leaves that field at its default.
        for (String product : products) list.add(new Gson().fromJson(product, DetailProduct.class));
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent().putExtra("productList", list)).setup().get();
        // Returning only after the pay label shows means callers always see a priced screen, not
        // one still waiting on the server.
        waitForText(activity.getWindow().getDecorView(), "需要支付");
        return activity;
    }

    /**
     * Two units shipped now plus one in the cloud warehouse, which the screen sums to "x 3" in the
     * first test.
     */
    static final String RED_TEA = "{product_id: 1, product_name: '特级红茶', standard: 1, unitName: '箱', actualNum: 2, airNum: 1, productPayType: 0}";

    @Test
    public void confirmOrderShowsAddressPricesPostageAndTotal() {
        loginAs("13800000001", "123456");
        String shown = shown(confirm(RED_TEA).getWindow().getDecorView());
        // The message argument is the whole shown text, so a failure prints what the screen
        // actually held.
        assertTrue(shown, shown.contains("王店长   13800000001\n广东省深圳市南山区一号"));
        assertTrue(shown.contains("特级红茶\n规格：箱\n¥280\n¥330\n实发x2 云仓x1\nx 3"));
        assertTrue(shown.contains("+ ¥10"));
        assertTrue(shown.contains("- ¥20"));
        // The asserted figures add up as 3 × 280 + 10 postage − 20 discount = 830.
        assertTrue(shown.contains("需要支付：¥830"));
    }

    @Test
    public void anotherAddressChangesThePostage() {
        loginAs("13800000001", "123456");
        ConfirmOrderActivity confirm = confirm(RED_TEA);
        View root = confirm.getWindow().getDecorView();
        click(root, R.id.put_address_container);
        AddressManagerActivity addresses = next(confirm, AddressManagerActivity.class);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        waitForText(list, "新疆");
        // Position 1 is the second saved address, the one whose text includes 新疆; choosing it
        // finishes the picker with that address as its result.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(addresses.isFinishing());
        // self pickup chosen before the new postage comes back (the server answers once the lock is let go): it pays none
        synchronized (server) {
            shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
            click(root, R.id.self);
        }
        waitAWhile();
        // 830 − 10 = 820: self pickup drops the original ¥10 postage and keeps the ¥20 discount.
        assertTrue(shown(root).contains("需要支付：¥820"));
        assertTrue(shown(root).contains("+ ¥0"));
        click(root, R.id.express);
        // Switching back to express applies the new address's postage: 830 − 10 + 30 = 850.
        assertTrue(shown(root).contains("需要支付：¥850"));
        assertTrue(shown(root).contains("+ ¥30"));
    }

    @Test
    public void aVisitorsRowsStrikeThroughOnlyTheSaleProductsMarketPrice() {
        loginAs("13800000002", "forgot");
        String powder = "{product_id: 4, product_name: '营养粉', standard: 1, unitName: '箱', actualNum: 1, airNum: 0, productPayType: 0}";
        // Alternating two products across eight rows means each recycled row view is rebound for
        // the other product, which is where a strike-through flag left over from a previous bind
        // would show up.
        RecyclerView list = confirm(RED_TEA, powder, RED_TEA, powder, RED_TEA, powder, RED_TEA, powder).findViewById(R.id.recyclerView);
        // rows bound again for the other product as the list scrolls down and back
        for (int position : new int[]{8, 1, 8}) OrderListTest.row(list, position);
        // Positions 1 to 8 hold the eight products; walking back from the bottom rebinds rows once
        // more before each one is checked.
        for (int position = 8; position >= 1; position--) {
            View row = OrderListTest.row(list, position);
            TextView marketPrice = row.findViewById(R.id.market_price);
            // The flag must be set exactly when the row is the powder product, so a flag left over
            // on a red tea row fails too.
            assertEquals(shown(row), shown(row).contains("营养粉"), (marketPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
    }

    @Test
    public void pointsLowerTheTotal() {
        loginAs("13800000001", "123456");
        ConfirmOrderActivity confirm = confirm(RED_TEA);
        View root = confirm.getWindow().getDecorView();
        click(root, R.id.use_integration);
        // The points panel loads the user's available points before the add button is meaningful.
        waitForText(root, "可用200积分");
        click(root, R.id.add);
        // One step of the add button shown here turns into a one yuan deduction.
        waitForText(root, "抵扣1元");
        click(root, R.id.confirm);
        // 830 − 1 = 829 once the points deduction is confirmed.
        assertTrue(shown(root).contains("需要支付：¥829"));
    }

    @Test
    public void payingFromTheBalanceMarksTheOrderPaid() {
        loginAs("13800000001", "123456");
        // The balance is read before ordering so the later check measures only this payment's
        // change.
        double balance = server.find("users", "userId", 1).get("money").getAsDouble();
        ConfirmOrderActivity confirm = confirm(RED_TEA);
        click(confirm.getWindow().getDecorView(), R.id.comit_order);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        View root = pay.getWindow().getDecorView();
        assertTrue(shown(root).contains("余额支付830元"));
        click(root, R.id.pay);
        waitFor(() -> root.findViewById(R.id.ok_container).getVisibility() == View.VISIBLE);
        assertTrue(shown(root).contains("支付成功"));
        // The delta of 0.001 absorbs rounding in the double-valued money field.
        assertEquals(balance - 830, server.find("users", "userId", 1).get("money").getAsDouble(), 0.001);
        // The order number is read off the success panel by stripping its label, then used as the
        // key to look the order up on the server.
        String sn = shown(root.findViewById(R.id.order_sn)).replace("订单编号：", "").trim();
        // A paid order moves to the awaiting-shipment status on the server.
        assertEquals("待发货", server.find("orders", "order_sn", sn).get("status1").getAsString());
    }

    @Test
    public void selfPickupPaysWithoutThePostage() {
        loginAs("13800000001", "123456");
        double balance = server.find("users", "userId", 1).get("money").getAsDouble();
        ConfirmOrderActivity confirm = confirm(RED_TEA);
        View root = confirm.getWindow().getDecorView();
        click(root, R.id.self);
        // 830 − 10 = 820 once self pickup removes the postage.
        assertTrue(shown(root).contains("需要支付：¥820"));
        click(root, R.id.comit_order);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        View payRoot = pay.getWindow().getDecorView();
        assertTrue(shown(payRoot).contains("余额支付820元"));
        click(payRoot, R.id.pay);
        waitFor(() -> payRoot.findViewById(R.id.ok_container).getVisibility() == View.VISIBLE);
        assertEquals(balance - 820, server.find("users", "userId", 1).get("money").getAsDouble(), 0.001);

        // The confirm screen is still alive behind the pay screen, so switching it back to express
        // and ordering again prices a fresh order with the postage.
        click(root, R.id.express);
        click(root, R.id.comit_order);
        assertTrue(shown(next(confirm, PayOrderActivity.class).getWindow().getDecorView()).contains("余额支付830元"));
    }

    @Test
    public void tooLittleBalanceOpensApplyRecharge() {
        // This login's account lacks the balance for the ¥830 order.
        loginAs("13800000003", "oldpass1");
        ConfirmOrderActivity confirm = confirm(RED_TEA);
        click(confirm.getWindow().getDecorView(), R.id.comit_order);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        click(pay.getWindow().getDecorView(), R.id.pay);
        waitForToast("余额不足");
        // After the low-balance toast the pay screen opens the recharge request screen.
        next(pay, ApplyRechargeActivity.class);
    }

    @Test
    public void anUnverifiedUserVerifiesTheirIdentityAndThenPays() {
        loginAs("13800000002", "forgot");
        ConfirmOrderActivity confirm = confirm(RED_TEA);
        click(confirm.getWindow().getDecorView(), R.id.comit_order);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        click(pay.getWindow().getDecorView(), R.id.pay);
        // Payment is refused before any balance check when the user has not been verified.
        waitForToast("请先完成实名认证");
        IdentifyDataActivity identify = next(pay, IdentifyDataActivity.class);
        View root = identify.getWindow().getDecorView();
        assertTrue(shown(root).contains("实名认证"));
        type(root, R.id.edit_name, "李会员");
        type(root, R.id.edit_idcard, "440300199001011234");
        int[] cards = {R.id.card_front, R.id.card_back, R.id.card_hand};
        // Each card view is tapped to start an image pick, and a picked file is then delivered
        // back as that request's result.
        for (int i = 0; i < cards.length; i++) {
            click(identify.findViewById(cards[i]), R.id.image_bg);
            // Before the third image is delivered, confirming must be refused for the missing
            // hand-held photo, showing the form checks each image.
            if (i == 2) {
                click(root, R.id.confirm);
                waitForToast("请上传手持身份证照片");
            }
            // The URI only needs to be a file path; no file is read from it here.
            Intent picked = new Intent().setData(Uri.fromFile(new File("/sdcard/card" + i + ".jpg")));
            shadowOf(identify).receiveResult(shadowOf(identify).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        }
        click(root, R.id.confirm);
        waitForToast("认证成功");
        // A successful verification is stored on the user's server row.
        assertTrue(server.find("users", "userId", 2).get("verified").getAsBoolean());
        click(pay.getWindow().getDecorView(), R.id.pay);
        // Paying again now gets past the identity check and stops at the balance check instead.
        waitForToast("余额不足");
    }

    @Test
    public void weChatAndAlipaySayThePaymentDidNotGoThrough() {
        loginAs("13800000001", "123456");
        // With productPayType 1 the balance option is hidden below, so the default method is tried
        // first.
        ConfirmOrderActivity confirm = confirm("{product_id: 3, standard: 2, unitName: '瓶', actualNum: 1, productPayType: 1}");
        click(confirm.getWindow().getDecorView(), R.id.comit_order);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        View root = pay.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.balance_container).getVisibility());
        click(root, R.id.pay);
        // Under Robolectric no WeChat app is present, so that method reports it is unsupported.
        waitForToast("你的手机不支持微信支付哦");

        click(root, R.id.alipay_container);
        click(root, R.id.pay);
        waitFor(() -> root.findViewById(R.id.ok_container).getVisibility() == View.VISIBLE);
        // Alipay has no real client here either, so the pay screen ends on its failure panel.
        assertTrue(shown(root).contains("支付失败"));
    }

    @Test
    public void couponScreensListUsableAndUsedCoupons() {
        loginAs("13800000001", "123456");
        // Ten extra vouchers with ids 11 to 20 push the usable list past its first page so paging
        // and the failing-page footer can be exercised.
        for (int i = 1; i <= 10; i++) {
            server.array("vouchers").add(JsonParser.parseString("{id: " + (10 + i) + ", userId: 1, type: 1, amount: 1.0, count: 1, title: '第 " + i + " 张', minimum: 0.0, deadDate: 1893456000}"));
        }
        UsefulDeductionActivity useful = Robolectric.buildActivity(UsefulDeductionActivity.class).setup().get();
        RecyclerView coupons = useful.findViewById(R.id.recycler_view);
        waitForText(coupons, "满 200 减 20");
        // a next page that fails shows the footer, and tapping it asks again
        Runnable renew = failRequests();
        // The footer only appears once a later page request has failed, so failRequests must be in
        // force before the list reaches its end.
        waitForTextAtEnd(coupons, "加载失败，请点我重试");
        // Requests must work again before the retry tap, or the footer would just come back.
        renew.run();
        ScanTest.clickText(coupons, "加载失败，请点我重试");
        // The last voucher added appearing proves the retry loaded the remaining page.
        waitForText(coupons, "第 10 张");

        click(useful.getWindow().getDecorView(), R.id.has_used);
        HasUsedDeductionActivity used = next(useful, HasUsedDeductionActivity.class);
        waitForText(used.getWindow().getDecorView(), "满 100 减 10");
        String shown = shown(used.getWindow().getDecorView());
        assertTrue(shown.contains("无门槛 5 元"));
        // The used screen lists only used vouchers, so the usable ¥20 one stays off it.
        assertTrue(!shown.contains("满 200 减 20"));
    }

    @Test
    public void quickOrderPutsSeveralProductsIntoOneOrder() {
        MainActivity main = loginAs("13800000001", "123456");
        click(main.getWindow().getDecorView(), R.id.quick_order);
        SoonOrderActivity soon = next(main, SoonOrderActivity.class);
        RecyclerView list = soon.findViewById(R.id.recycler_view);
        waitForText(list, "特级红茶");
        // Rows 0 and 2 are scrolled into view, selected, and raised by one each; the view holder
        // is looked up again after every step since binding can replace it.
        for (int row : new int[]{0, 2}) {
            list.scrollToPosition(row);
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            click(list.findViewHolderForAdapterPosition(row).itemView, R.id.add);
        }
        // Row 2 also gets one cloud-warehouse unit, which reaches the order as airNum 1.
        click(list.findViewHolderForAdapterPosition(2).itemView, R.id.add_air);
        // a count too long for a number is not taken, and the field still takes the next one
        type(OrderListTest.row(list, 0), R.id.number, "99999999999");
        // The count 2 is accepted after the overflowing entry was rejected.
        type(OrderListTest.row(list, 0), R.id.number, "2");
        click(soon.getWindow().getDecorView(), R.id.confirm);
        ConfirmOrderActivity confirm = next(soon, ConfirmOrderActivity.class);
        @SuppressWarnings("unchecked")
        List<DetailProduct> products = (List<DetailProduct>) confirm.getIntent().getSerializableExtra("productList");
        // Only the two selected rows reach the order, in list order.
        assertEquals(2, products.size());
        assertEquals("特级红茶", products.get(0).getProduct_name());
        assertEquals(2, products.get(0).actualNum);
        assertEquals("营养粉", products.get(1).getProduct_name());
        assertEquals(1, products.get(1).airNum);
        // The confirm screen prices the quick order's two products like any other order.
        waitForText(confirm.getWindow().getDecorView(), "需要支付：¥910");

        // however often a row was bound, its field reports a typed count once
        List<String> reported = new ArrayList<>();
        ((SoonOrderAgentAdapter) list.getAdapter()).setListener((position, type, num) -> reported.add(position + "," + type + "," + num));
        // Row 0 has been bound several times by now, so a duplicate listener on its field would
        // report "0,1,5" more than once.
        type(OrderListTest.row(list, 0), R.id.number, "5");
        assertEquals(Collections.singletonList("0,1,5"), reported);
    }
}
