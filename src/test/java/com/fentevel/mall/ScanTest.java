/*
 * Exercises shipping and after-sale screens: choosing a courier and tracking number, scanning
 * product codes for an order or an application, the shipment lists, ad messages and retail
 * contacts. Scanning is simulated by drawing a QR code into a bitmap and handing it to the capture
 * fragment as a preview frame. Screens started for a result are completed with `returnResult`,
 * which must be given each started screen in the order they were started. Every test runs logged
 * in with the camera permission already granted, and results are checked both on screen and in the
 * server fixture's arrays.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevel.mall.modle.entry.TrackingCom;
import com.fentevel.mall.module.message.AdMessageActivity;
import com.fentevel.mall.module.message.ExpressDetailActivity;
import com.fentevel.mall.module.message.ExpressInfoListActivity;
import com.fentevel.mall.module.order.TeamOrderActivity;
import com.fentevel.mall.module.product.ProductDetailActivity;
import com.fentevel.mall.module.scan.AddContactActivity;
import com.fentevel.mall.module.scan.CaptureActivity;
import com.fentevel.mall.module.scan.CaptureTrackingActivity;
import com.fentevel.mall.module.scan.ChooseTrackingComActivity;
import com.fentevel.mall.module.scan.RetailScanActivity;
import com.fentevel.mall.module.scan.ScanCloudProductActivity;
import com.fentevel.mall.module.scan.ScanProductActivity;
import com.fentevel.mall.module.scan.ScanTrackingActivity;
import com.fentevel.mall.module.scan.SelfInputActivity;
import com.fentevel.mall.module.setting.MostWebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shipment scanning, shipments, ad messages and retail contacts. */
public class ScanTest extends AppTest {

    @Before
    public void loginAndGrantCamera() {
        loginAs("13800000001", "123456");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Hands the result the started screen set back to the screen that started it. */
    static void returnResult(Activity from, Activity started) {
        // This consumes the caller's oldest pending for-result start, so calls must follow the
        // order the screens were started in.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        // The condition is already true, so waitFor returns at its first check; the call is kept
        // for whatever idling waitFor performs before that.
        waitFor(() -> true);
    }

    /** What the camera sees: a QR code of the text, as a frame for the capture screen. */
    static void cameraSees(FragmentActivity capture, String text) throws Exception {
        // A 200 × 200 matrix gives the decoder a frame with enough pixels per module to read back
        // the text.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        // Pixels go in row-major order, so (x = 5, y = 2) lands at index 2 × 200 + 5 = 405; set
        // modules are opaque black, the rest opaque white.
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        Bitmap frame = Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888);
        ((CaptureFragment) capture.getSupportFragmentManager().findFragmentById(R.id.capture_container)).onPreviewFrame(frame);
    }

    static TrackingCom shunFeng(String number) {
        // A courier record with id 1 and the given tracking number, built directly so product-scan
        // screens can start without going through courier choice.
        TrackingCom com = new TrackingCom();
        com.id = 1;
        com.exp_name = "顺丰速运";
        com.exp_code = number;
        return com;
    }

    /** Clicks the text, or the nearest view around it that takes clicks. */
    static void clickText(View root, String text) {
        // contentEquals compares the characters of whatever CharSequence the view holds, including
        // styled text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View target = root;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        } else if (root instanceof ViewGroup) {
            // Recursion visits every child, so every matching text in the tree gets a click, not
            // just the first.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
        waitFor(() -> true);
    }

    @Test
    public void trackingEntryTakesACourierAndANumberToTheProducts() throws Exception {
        ScanTrackingActivity tracking = Robolectric.buildActivity(ScanTrackingActivity.class,
                new Intent().putExtra("order_id", 101).putExtra("title", "发货扫描").putExtra("next", "下一步")).setup().get();
        View root = tracking.getWindow().getDecorView();
        assertTrue(shown(root).contains("发货扫描"));
        click(root, R.id.choose_com);
        ChooseTrackingComActivity choose = next(tracking, ChooseTrackingComActivity.class);
        RecyclerView couriers = choose.findViewById(R.id.recycler_view);
        waitForText(couriers, "顺丰速运");
        // The first courier in the list is the one whose name the tracking screen then shows.
        couriers.findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(tracking, choose);
        assertTrue(shown(root).contains("顺丰速运"));

        // a scanned slip with nothing after its code marker gives no number
        click(root, R.id.scan);
        CaptureTrackingActivity capture = next(tracking, CaptureTrackingActivity.class);
        cameraSees(capture, "https://express.mall.example/slip?qrcode=");
        // The capture screen closes after any decode, even one that yields no number.
        assertTrue(capture.isFinishing());
        returnResult(tracking, capture);
        click(root, R.id.next);
        // With no tracking number, Next starts nothing.
        assertNull(shadowOf(tracking).getNextStartedActivity());
        type(root, R.id.tracking_num, "SF9001");
        click(root, R.id.next);
        Intent products = shadowOf(tracking).getNextStartedActivity();
        assertEquals(ScanProductActivity.class.getName(), products.getComponent().getClassName());
        // The order id from the tracking screen's intent is passed on to the product scan screen
        // unchanged.
        assertEquals(101, products.getIntExtra("order_id", 0));
        assertEquals("SF9001", ((TrackingCom) products.getSerializableExtra("trackingCom")).exp_code);
    }

    @Test
    public void scanningAProductCodeCountsItOnTheServer() throws Exception {
        ScanProductActivity scan = Robolectric.buildActivity(ScanProductActivity.class,
                new Intent().putExtra("order_id", 101).putExtra("trackingCom", shunFeng("SF9002"))).setup().get();
        View root = scan.getWindow().getDecorView();
        // The product starts with none of its two units scanned.
        waitForText(root, "特级红茶\n已扫描 0/2");
        // The count is taken now so later checks measure only this test's scans.
        int scans = server.array("scans").size();
        click(root, R.id.scan);
        CaptureActivity capture = next(scan, CaptureActivity.class);
        cameraSees(capture, "https://fw.mall.example/check?qrcode=");
        // A link with nothing after its code marker is rejected as an invalid code.
        waitForToast("防伪码无效");
        // The main looper's clock moves on a second before the next frame is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cameraSees(capture, "https://fw.mall.example/check?qrcode=FW1001");
        waitForToast("扫描成功！");
        // Each stored scan carries the tracking number it was shipped under.
        assertEquals("SF9002", server.find("scans", "fw_code", "FW1001").get("sendno").getAsString());
        cameraSees(capture, "FW1002");
        // The bare code without the link is not stored, so the count stays at one more than at the
        // start.
        assertEquals(scans + 1, server.array("scans").size());

        click(capture.getWindow().getDecorView(), R.id.input);
        SelfInputActivity input = next(capture, SelfInputActivity.class);
        type(input.getWindow().getDecorView(), R.id.tracking_num, "FW1002");
        click(input.getWindow().getDecorView(), R.id.complete);
        // Clearing toasts first makes the next wait see only the toast from the typed code.
        ShadowToast.reset();
        returnResult(capture, input);
        waitForToast("扫描成功！");
        // Typed by hand, the same bare code is accepted as the second scan.
        assertEquals(scans + 2, server.array("scans").size());
        click(capture.getWindow().getDecorView(), R.id.back);
        returnResult(scan, capture);
        // Both accepted scans count toward the product's two units.
        assertTrue(shown(root).contains("特级红茶\n已扫描 2/2"));
    }

    @Test
    public void aTrackingNumberIsDeletedAndTheScansCleared() throws Exception {
        TrackingCom com = shunFeng("SF9003");
        ScanProductActivity scan = Robolectric.buildActivity(ScanProductActivity.class,
                new Intent().putExtra("order_id", 101).putExtra("trackingCom", com)).setup().get();
        View root = scan.getWindow().getDecorView();
        waitForText(root, "营养粉");
        RecyclerView list = scan.findViewById(R.id.recycler_view);
        // Position 2 is tapped before scanning so the code below is scanned against that row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(root, R.id.scan);
        CaptureActivity capture = next(scan, CaptureActivity.class);
        cameraSees(capture, "FW4001");
        // Deleting must wait until the scan is stored, or there would be nothing to remove.
        waitFor(() -> server.find("scans", "fw_code", "FW4001") != null);
        click(root, R.id.delete);
        waitForToast("删除成功");
        // Deleting the tracking number removes every scan stored under it, not just the last one.
        assertNull(server.find("scans", "sendno", "SF9003"));
        assertFalse(shown(root).contains("SF9003"));

        click(root, R.id.operating);
        // The operations menu is a dialog, so its entry is found by text inside that dialog's
        // window.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除扫描");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shown(confirm.getWindow().getDecorView()).contains("清除后已录数据将消失"));
        ShadowToast.reset();
        // android.R.id.button1 is the positive button of the confirmation dialog.
        confirm.findViewById(android.R.id.button1).performClick();
        waitForToast("删除成功");
    }

    @Test
    public void completingWithUnscannedProductsAsksFirst() {
        ScanProductActivity scan = Robolectric.buildActivity(ScanProductActivity.class,
                new Intent().putExtra("order_id", 101).putExtra("trackingCom", shunFeng("SF9004"))).setup().get();
        waitForText(scan.getWindow().getDecorView(), "营养粉");
        click(scan.getWindow().getDecorView(), R.id.complete);
        // With products still unscanned, Complete asks first instead of closing.
        assertFalse(scan.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shown(ask.getWindow().getDecorView()).contains("还有商品没有扫描，确认完成？"));
        ask.findViewById(android.R.id.button1).performClick();
        // Accepting the question closes the scan screen.
        waitFor(scan::isFinishing);
    }

    @Test
    public void scanningTheLastProductShipsTheOrderWithItsTrackingNumber() throws Exception {
        ScanProductActivity scan = Robolectric.buildActivity(ScanProductActivity.class,
                new Intent().putExtra("order_id", 113).putExtra("trackingCom", shunFeng("SF9007"))).setup().get();
        // Order 113 needs one scan in all, so this single code completes it.
        waitForText(scan.getWindow().getDecorView(), "营养粉\n已扫描 0/1");
        click(scan.getWindow().getDecorView(), R.id.scan);
        CaptureActivity capture = next(scan, CaptureActivity.class);
        cameraSees(capture, "FW4002");
        waitFor(capture::isFinishing);

        TeamOrderActivity team = Robolectric.buildActivity(TeamOrderActivity.class).setup().get();
        // Page index 3 of the team orders is searched for this order's row, whose express button
        // opens its shipment.
        click(OrderListTest.rowOf(OrderListTest.page(team, 3), "SN20261214113"), R.id.btn_express);
        ExpressDetailActivity detail = next(team, ExpressDetailActivity.class);
        // The shipment detail shows the tracking number the last scan was made under.
        waitForText(detail.getWindow().getDecorView(), "SF9007");
    }

    @Test
    public void anAppliesProductsScanTheSameWay() throws Exception {
        ScanTrackingActivity tracking = Robolectric.buildActivity(ScanTrackingActivity.class,
                new Intent().putExtra("apply_id", 201).putExtra("apply", true).putExtra("title", "发货扫描").putExtra("next", "下一步")).setup().get();
        View root = tracking.getWindow().getDecorView();
        click(root, R.id.choose_com);
        ChooseTrackingComActivity choose = next(tracking, ChooseTrackingComActivity.class);
        RecyclerView couriers = choose.findViewById(R.id.recycler_view);
        waitForText(couriers, "中通快递");
        // Position 1 picks the second courier listed.
        couriers.findViewHolderForAdapterPosition(1).itemView.performClick();
        returnResult(tracking, choose);
        type(root, R.id.tracking_num, "ZT9005");
        click(root, R.id.next);
        ScanCloudProductActivity cloud = next(tracking, ScanCloudProductActivity.class);
        waitForText(cloud.getWindow().getDecorView(), "已扫描 0/1");
        click(cloud.getWindow().getDecorView(), R.id.scan);
        CaptureActivity capture = next(cloud, CaptureActivity.class);
        cameraSees(capture, "FW1005");
        waitFor(() -> capture.isFinishing());
        // Scans made for an application are stored with kind "applies", apart from order scans.
        assertEquals("applies", server.find("scans", "fw_code", "FW1005").get("kind").getAsString());
        returnResult(cloud, capture);
        assertTrue(shown(cloud.getWindow().getDecorView()).contains("已扫描 1/1"));
    }

    @Test
    public void anOrdersShipmentsListAndOpenTheirTracking() {
        // Shipments of order 101; the second row is the one opened below.
        ExpressInfoListActivity infos = Robolectric.buildActivity(ExpressInfoListActivity.class, new Intent().putExtra("id", 101).putExtra("type", 1)).setup().get();
        RecyclerView list = infos.findViewById(R.id.recycler_view);
        waitForText(list, "中通快递  ZT2002");
        assertTrue(shown(list).contains("顺丰速运  SF1001\n运输中"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ExpressDetailActivity detail = next(infos, ExpressDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "已签收，签收人：本人");
        // The detail shows the sign-off entry and not the pickup entry text.
        assertFalse(shown(detail.getWindow().getDecorView()).contains("已揽收"));
    }

    @Test
    public void theDeliveryNotificationListsTheUsersShipmentsNewestFirst() {
        JsonArray shipments = server.find("orders", "id", 104).getAsJsonArray("shipments");
        // Twenty-eight extra shipments, YT1 to YT28, push the list past its first page so paging
        // can fail and recover.
        for (int i = 1; i <= 28; i++) shipments.add(JsonParser.parseString("{expressSN: 'YT" + i + "', expressName: '圆通速递', status: '运输中', detail: [{time: '2026-11-01 08:00', context: '已揽收'}]}"));
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast mimics a tapped push notification whose extra asks for delivery news; the
        // app's receiver starts the shipment list in response.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"delivery\"}"));
        waitFor(() -> true);
        // The activity is built from the intent the receiver started, so its extras are exactly
        // what the notification produced.
        ExpressInfoListActivity infos = Robolectric.buildActivity(ExpressInfoListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = infos.findViewById(R.id.recycler_view);
        waitForText(list, "中通快递  ZT3004");
        // The list opens with the newest shipment first.
        assertTrue(shown(list).startsWith("顺丰速运  SF3003"));

        // a next page that fails shows the footer, and tapping it asks again
        Runnable renew = failRequests();
        waitForTextAtEnd(list, "加载失败，请点我重试");
        renew.run();
        clickText(list, "加载失败，请点我重试");
        // The last added shipment ending the list shows the retry fetched the rest.
        waitForTextAtEnd(list, "圆通速递  YT28");
    }

    @Test
    public void adMessagesListPageByPageAndOpenTheirLinks() {
        // Message 3 is given a course link so its row's click can be checked below.
        server.find("adMessages", "id", 3).addProperty("url", "faluome://course-video?subId=1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.messages);
        AdMessageActivity messages = next(main, AdMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        waitForText(list, "新品上市 1\n");
        // Page one stops before message 12, which needs a later page.
        assertFalse(shown(list).contains("新品上市 12\n"));
        waitForTextAtEnd(list, "新品上市 12\n");
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Row 0 links to a product and opens its detail with id 1.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent product = shadowOf(messages).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("id", 0));
        // Row 1 carries a web link and opens it in the web view screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(MostWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.mall.example/activity/2.html", web.getStringExtra("url"));
        // a course link without its numeric id opens nothing
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(messages).getNextStartedActivity());
    }

    @Test
    public void retailContactsListPageByPageAndAreAddedAndEdited() {
        RetailScanActivity retail = Robolectric.buildActivity(RetailScanActivity.class).setup().get();
        RecyclerView list = retail.findViewById(R.id.recycler_view);
        waitForText(list, "陈先生");
        // The twelfth contact is only on a later page.
        assertFalse(shown(list).contains("客户 12"));
        waitForTextAtEnd(list, "客户 12");
        list.scrollToPosition(0);
        click(retail.getWindow().getDecorView(), R.id.action);
        AddContactActivity add = next(retail, AddContactActivity.class);
        View form = add.getWindow().getDecorView();
        type(form, R.id.phone, "1");
        type(form, R.id.name, "刘女士");
        // A one-digit phone keeps Save disabled even with a name entered.
        assertFalse(form.findViewById(R.id.save).isClickable());
        type(form, R.id.phone, "13700000000");
        // An eleven-digit phone enables Save.
        assertTrue(form.findViewById(R.id.save).isClickable());
        click(form, R.id.save);
        waitForToast("添加成功");
        // The list only refreshes once the add screen's result is delivered.
        returnResult(retail, add);
        // Both the stored contact and its row must be present before the list is used again.
        waitFor(() -> server.find("contacts", "link_man", "刘女士") != null && OrderListTest.listed(list, "刘女士\n13700000000") != null);
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        // Row 0 opens the contact stored with id 1 in edit mode, as the server check below shows.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AddContactActivity edit = next(retail, AddContactActivity.class);
        View editForm = edit.getWindow().getDecorView();
        assertTrue(shown(editForm).contains("编辑联系人"));
        type(editForm, R.id.phone, "13900000099");
        click(editForm, R.id.save);
        waitForToast("修改成功");
        // Editing updates the existing contact on the server instead of adding one.
        assertEquals("13900000099", server.find("contacts", "id", 1).get("link_phone").getAsString());
    }
}
