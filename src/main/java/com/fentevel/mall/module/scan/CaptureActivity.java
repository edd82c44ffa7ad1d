/*
 * Camera scan screen that reports each product code to the server against an order or, when
 * "apply" is set, against an application record. The scan callback rejects some codes, strips any
 * "qrcode=" prefix, skips codes already accepted and passes the rest to sendAPI. Codes typed in
 * SelfInputActivity go through onActivityResult to the same method. After each reply the preview
 * restarts, unless the server marks shipping done, in which case the latest scan count is
 * returned. Leaving with back also returns that count.
 */
package com.fentevel.mall.module.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.CloudAPI;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.TrackingCom;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 扫描
 */

public class CaptureActivity extends BaseAppActivity {

    private CaptureFragment captureFragment;

    /**
     * Supplies the exp_code and id sent with every code.
     */
    private TrackingCom trackingCom;

    /**
     * Only one of order_id and apply_id is sent per code, chosen by apply.
     */
    private int order_id;

    private int apply_id;

    private int product_id;

    /**
     * Starts from the "scanSize" extra and is replaced by scan_size from each successful reply;
     * both exits return it.
     */
    private int scanSize;

    private boolean apply = false;

    /**
     * Codes the server accepted here. A code is added only after a successful reply, so a code
     * that failed can be sent again.
     */
    private ArrayList<String> results = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            trackingCom = (TrackingCom) intent.getSerializableExtra("trackingCom");
            order_id = intent.getIntExtra("order_id", 0);
            apply_id = intent.getIntExtra("apply_id", 0);
            product_id = intent.getIntExtra("product_id", 0);
            apply = intent.getBooleanExtra("apply", false);
            scanSize = intent.getIntExtra("scanSize", 0);
        }

        captureFragment = new CaptureFragment();
        // The callback is set before the transaction commits, so the fragment has it for its first
        // decode.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.capture_container, captureFragment).commit();

    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, final String result) {
            // Results containing this host string, or 13 characters long and starting with "69",
            // are refused with the same toast and the preview restarts. For example,
            // "6901234567890" is refused.
            if (result.contains("weixin.qq.com")) {
                ToastUtils.showToast("请扫描商品防伪二维码");
                restart();
                return;
            } else if (result.startsWith("69") && result.length() == 13) {
                ToastUtils.showToast("请扫描商品防伪二维码");
                restart();
                return;
            }
            String code = result;
            // Only the text after "qrcode=" is sent. For example, "x?qrcode=AB12" becomes "AB12",
            // and "x?qrcode=" an empty code, which the server refuses.
            if (code.contains("qrcode=")) {
                String[] str = code.split("qrcode=", -1);
                code = str[1];
            }
            // The duplicate check uses the stripped code, so "x?qrcode=AB12" and "AB12" count as
            // the same code.
            if (results.contains(code)) {
                ToastUtils.showToast("已扫描");
                restart();
                return;
            }
            sendAPI(code);

        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToast("扫描失败");
            restart();
        }
    };

    @OnClick(R.id.input)
    void input() {
        Intent intent = new Intent(this, SelfInputActivity.class);
        intent.putExtra("hint", "请输入商品条码");
        startActivityForResult(intent, 101);
    }

    @OnClick(R.id.back)
    void back() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", 1);
        bundle.putInt("scanSize", scanSize);
        data.putExtras(bundle);
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (data != null) {
                    // Typed codes are not stripped of "qrcode=", and a repeat is dropped without a
                    // toast.
                    final String code = data.getStringExtra("result");

                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    if (results.contains(code)) {
                        return;
                    }
                    sendAPI(code);
                }
                break;
            default:
                break;
        }
    }

    private void sendAPI(final String code) {
        Observable<JsonObject> observable;
        if (apply) {
            observable = CloudAPI.sendCloudProduct(apply_id, code, trackingCom.exp_code, trackingCom.id, product_id);
        } else {
            observable = OrderAPI.sendProduct(order_id, code, trackingCom.exp_code, trackingCom.id, product_id);

        }
        observable.subscribe(new Consumer<JsonObject>() {
            @Override
            public void accept(JsonObject jsonObject) throws Exception {
                ToastUtils.showToast("扫描成功！");
                results.add(code);
                // shipp_status 1 ends the screen with the new count. Any other status restarts the
                // preview for the next code. When data is null, neither branch runs and restart is
                // not called.
                JsonObject data = jsonObject.get("data").getAsJsonObject();
                if (data != null) {
                    int status = data.get("shipp_status").getAsInt();
                    scanSize = data.get("scan_size").getAsInt();
                    if (status == 1) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("result_type", 1);
                        bundle.putInt("scanSize", scanSize);
                        intent.putExtras(bundle);
                        CaptureActivity.this.setResult(RESULT_OK, intent);
                        CaptureActivity.this.finish();
                    } else {
                        restart();
                    }
                }
            }
        }, throwable -> {
            ToastUtils.showToast(throwable.getMessage());
            restart();
        });
    }

    /**
     * Asks the fragment's handler to restart the preview after 1000 ms. It does nothing while the
     * fragment or its handler is not yet available.
     */
    private void restart() {
        Message message = Message.obtain();
        message.what = R.id.restart_preview;
        if (captureFragment == null) {
            return;
        }
        if (captureFragment.getHandler() == null) {
            return;
        }
        captureFragment.getHandler().sendMessageDelayed(message, 1000);
    }
}
