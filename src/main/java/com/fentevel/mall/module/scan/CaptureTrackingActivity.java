/*
 * Camera scan screen that collects codes on the device without any server call. In single mode the
 * first accepted code, scanned or typed, is returned at once under "code". Otherwise codes build
 * up in results, repeats only raise a toast, and back returns the whole list under "results". The
 * "isProduct" extra picks the prompt text and turns on the check that refuses 13-character codes
 * starting with "69".
 */
package com.fentevel.mall.module.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

public class CaptureTrackingActivity extends BaseAppActivity {

    private CaptureFragment captureFragment;

    @BindView(R.id.title)
    TextView title;

    /**
     * When true, the screen closes on the first accepted code, and back sets no result.
     */
    private boolean single = false;

    private boolean isProduct = false;

    /**
     * Codes collected in multi mode, kept in scan order without repeats; back is the only place
     * that returns them.
     */
    private ArrayList<String> results = new ArrayList<>();

    private String toastMessage = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String pageTitle = "";
        if (intent != null) {
            pageTitle = intent.getStringExtra("title");
            single = intent.getBooleanExtra("single", false);
            isProduct = intent.getBooleanExtra("isProduct", false);
        }

        if (isProduct) {
            toastMessage = "请扫描商品防伪二维码";
        } else {
            toastMessage = "请扫描快递单号";
        }

        // A missing or empty "title" extra keeps the title from the layout.
        if (!TextUtils.isEmpty(pageTitle)) {
            title.setText(pageTitle);
        }


        captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.capture_container, captureFragment).commit();

    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, final String result) {
            if (result.contains("weixin.qq.com")) {
                ToastUtils.showToast(toastMessage);
                restart();
                return;
            }
            // This check runs only for product scans, so a tracking number of that shape is kept
            // when isProduct is false.
            if (isProduct && result.startsWith("69") && result.length() == 13) {
                ToastUtils.showToast(toastMessage);
                restart();
                return;
            }
            String code = result;
            // Only the text after "qrcode=" is kept, as in CaptureActivity; nothing after it is an
            // empty code.
            if (code.contains("qrcode=")) {
                String[] str = code.split("qrcode=", -1);
                code = str[1];
            }

            // Single mode returns the code without checking results, so no duplicate check
            // applies.
            if (single) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", 1);
                bundle.putString("code", code);
                data.putExtras(bundle);
                CaptureTrackingActivity.this.setResult(RESULT_OK, data);
                CaptureTrackingActivity.this.finish();
            } else {
                if (results.contains(code)) {
                    ToastUtils.showToast("已扫描");
                } else {
                    results.add(code);
                    ToastUtils.showToast("已保存");
                }
                restart();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.showToast("扫描失败");
            restart();
        }
    };

    /**
     * Asks the fragment's handler to restart the preview after 1000 ms.
     */
    private void restart() {
        Message message = Message.obtain();
        message.what = R.id.restart_preview;
        captureFragment.getHandler().sendMessageDelayed(message, 1000);
    }

    @OnClick(R.id.input)
    void input() {
        Intent intent = new Intent(this, SelfInputActivity.class);
        // Without isProduct, no "hint" extra is sent.
        if (isProduct) {
            intent.putExtra("hint", "请输入商品条码");
        }
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (data != null) {
                    // Typed codes skip the host, "69" and "qrcode=" checks that scans go through.
                    // In multi mode the preview is not restarted here.
                    String code = data.getStringExtra("result");
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    if (single) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("result_type", 1);
                        bundle.putString("code", code);
                        intent.putExtras(bundle);
                        CaptureTrackingActivity.this.setResult(RESULT_OK, intent);
                        CaptureTrackingActivity.this.finish();
                    } else {
                        if (results.contains(code)) {
                            ToastUtils.showToast("已添加");
                        } else {
                            results.add(code);
                            ToastUtils.showToast("已保存");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.back)
    void back() {
        // In single mode no result is set, so leaving before any code gives the caller
        // RESULT_CANCELED with no data.
        if (!single) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putStringArrayList("results", results);
            data.putExtras(bundle);
            this.setResult(RESULT_OK, data);
        }
        this.finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
