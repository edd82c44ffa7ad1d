/*
 * Shows the amount due for a new order, or for paying an existing order again, lets the user pick
 * one of two payment methods, and submits the payment through PayOrderViewModel. onCreate reads
 * the order figures from the launching Intent, pay() sends them, and showOk() renders the reply.
 * For WeChat, showOk() runs only after the WeChat SDK response arrives over EventBus and is merged
 * into the reply held in wxPayBack. hasPay is set only by showOk(), and it decides whether back
 * asks for confirmation and whether finish() reports RESULT_OK to the caller.
 */
package com.fentevel.mall.module.placeorder;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.Address;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.modle.entry.User;
import com.fentevel.mall.module.mine.ApplyRechargeActivity;
import com.fentevel.mall.module.placeorder.viewmodel.PayOrderViewModel;
import com.fentevel.mall.module.setting.IdentifyDataActivity;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.ProgressDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class PayOrderActivity extends BaseAppActivity {

    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.useful_money)
    TextView usefulMoney;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.balance)
    ImageView balance;
    @BindView(R.id.offline)
    ImageView offline;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.msg_big)
    TextView msgBig;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.ok_container)
    FrameLayout okContainer;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.balance_container)
    LinearLayout balanceContainer;
    @BindView(R.id.offline_container)
    LinearLayout offlineContainer;
    @BindView(R.id.we_chat)
    ImageView weChat;
    @BindView(R.id.wechat_container)
    LinearLayout wechatContainer;
    @BindView(R.id.ali_pay)
    ImageView aliPay;
    @BindView(R.id.alipay_container)
    LinearLayout alipayContainer;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.pay_status)
    ImageView payStatus;

    //提交订单需要参数
    private int saleType;
    /**
     * Gross amount. For a new order it is the goods total plus postage; for a repeat payment it is
     * the amount passed in by the caller.
     */
    private double total_price;
    /**
     * Net amount the user pays and the amount shown on screen; onCreate derives it from the gross
     * amount.
     */
    private double total;
    private double postMoney;
    private Address address;
    private double deductionMoney;
    private double pointPay;
    private int point;
    /**
     * When true the order is sent with address id 0 and pickup flag 1, so address may be null;
     * when false, address must be set before pay() runs.
     */
    private boolean ziti;
    private ArrayList<DetailProduct> products;

    //productPayType 0显示余额及线下汇款，1显示微信及支付宝
    private int productPayType;
    // 微信回调
    private static JsonObject wxPayBack;


    //支付方式：1线下汇款，2余额，3微信，4支付宝
    private int payStyle = 2;
    //是否已支付
    private boolean hasPay = false;

    //0下单，1重新支付
    private int type = 0;
    //type=1时需要
    private int order_id = 0;

    /**
     * Builds the pay and rePay requests; it is created in onCreate before any click can reach
     * pay().
     */
    private PayOrderViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WeChat responses reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_pay_order);
        ButterKnife.bind(this);
        viewModel = new PayOrderViewModel(this);

        Intent intent = getIntent();
        // Without an Intent, every order figure keeps its default of 0, false or null.
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            order_id = intent.getIntExtra("order_id", 0);
            saleType = intent.getIntExtra("saleType", 0);
            total_price = intent.getDoubleExtra("total_price", 0.0);
            productPayType = intent.getIntExtra("productPayType", 0);

            if (type == 0) {
                total = intent.getDoubleExtra("total", 0.0);
                postMoney = intent.getDoubleExtra("postMoney", 0.0);
                pointPay = intent.getDoubleExtra("point_pay", 0.0);
                deductionMoney = intent.getDoubleExtra("deductionMoney", 0.0);
                // Order matters: total_price must be taken from the raw goods total before total
                // is overwritten with the net. Example: total 100, postMoney 10, pointPay 5 and
                // deductionMoney 15 give total_price 110 and a net total of 90.
                total_price = total + postMoney;
                total = total + postMoney - pointPay - deductionMoney;
                // Unchecked cast, so the caller must put an ArrayList of DetailProduct under this
                // key.
                products = (ArrayList<DetailProduct>) intent.getSerializableExtra("productList");
                ziti = intent.getBooleanExtra("ziti", false);
                address = (Address) intent.getSerializableExtra("address");
                point = intent.getIntExtra("point", 0);
            } else {
                //重新支付
                total = total_price;
            }
        }

        //初始化选择的支付方式
        balanceContainer.setVisibility(productPayType == 0 ? View.VISIBLE : View.GONE);
        offlineContainer.setVisibility(productPayType == 0 ? View.VISIBLE : View.GONE);
        wechatContainer.setVisibility(productPayType == 1 ? View.VISIBLE : View.GONE);
        alipayContainer.setVisibility(productPayType == 1 ? View.VISIBLE : View.GONE);
        // productPayType 0 offers balance and offline remittance, with balance preselected; any
        // other value defaults to WeChat (3).
        payStyle = productPayType == 0 ? 2 : 3;

        // Only the two default icons are set here, so the offline and Alipay icons keep whatever
        // the layout gives them.
        balance.setBackgroundResource(payStyle == 2 ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor);
        weChat.setBackgroundResource(payStyle == 3 ? R.mipmap.select_btn_p : R.mipmap.select_btn_nor);

        //设置信息
        payMoney.setText(Formatter.formatDouble(total));
        User user = Account.user();
        // Only users of type 2 see their available balance; for other users the text stays as the
        // layout sets it.
        if (user.getUserType() == 2)
            usefulMoney.setText("可用余额" + Formatter.formatDouble(user.getMoney()).replaceAll("¥", "") + "元");
        // The ¥ sign from the formatter is stripped because the label already ends with the unit.
        pay.setText((productPayType == 1 ? "微信支付" : "余额支付") + Formatter.formatDouble(total).replaceAll("¥", "") + "元");
    }

    @OnClick({R.id.balance_container, R.id.offline_container, R.id.wechat_container, R.id.alipay_container, R.id.pay, R.id.back, R.id.close})
    void onClick(View view) {
        // Each option toggles only the icon pair it belongs to, since productPayType shows one
        // pair at a time, and the button label is rebuilt from the net total.
        switch (view.getId()) {
            case R.id.balance_container://使用余额支付
                payStyle = 2;
                balance.setBackgroundResource(R.mipmap.select_btn_p);
                offline.setBackgroundResource(R.mipmap.select_btn_nor);
                pay.setText("余额支付" + Formatter.formatDouble(total).replaceAll("¥", "") + "元");
                break;
            case R.id.offline_container://使用汇款支付
                payStyle = 1;
                balance.setBackgroundResource(R.mipmap.select_btn_nor);
                offline.setBackgroundResource(R.mipmap.select_btn_p);
                pay.setText("线下汇款" + Formatter.formatDouble(total).replaceAll("¥", "") + "元");
                break;
            case R.id.wechat_container://使用微信支付
                payStyle = 3;
                weChat.setBackgroundResource(R.mipmap.select_btn_p);
                aliPay.setBackgroundResource(R.mipmap.select_btn_nor);
                pay.setText("微信支付" + Formatter.formatDouble(total).replaceAll("¥", "") + "元");
                break;
            case R.id.alipay_container://使用支付宝支付
                payStyle = 4;
                weChat.setBackgroundResource(R.mipmap.select_btn_nor);
                aliPay.setBackgroundResource(R.mipmap.select_btn_p);
                pay.setText("支付宝支付" + Formatter.formatDouble(total).replaceAll("¥", "") + "元");
                break;
            case R.id.pay:
                pay();
                break;
            case R.id.close:
                // Closing skips the confirmation that back shows; finish() still reports RESULT_OK
                // only if a payment was recorded.
                finish();
                break;
            case R.id.back:
                //未付款时确认是否放弃
                if (!hasPay)
                    showDialog();
                else
                    finish();
                break;
        }
    }

    /**
     * A new order sends address id 0 for self-pickup. The net total goes into the fourth amount
     * argument only for offline remittance (payStyle 1) and into the fifth for every other style,
     * with 0 in the other. For example, a net total of 90 paid by balance sends 0 and 90. A repeat
     * payment sends only the order id and the chosen style.
     */
    private void pay() {
        // Shown before the request and dismissed in both the success and the error callbacks.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("支付中");
        dialog.show();
        //提交创建订单
        if (type == 0) {
            //余额支付、第三方在付、线下汇款
            viewModel.pay(ziti ? 0 : address.getId(), total_price, postMoney, payStyle == 1 ? total : 0, payStyle != 1 ? total : 0,
                    point, pointPay, ziti ? 1 : 0, products, payStyle, deductionMoney)
                    .subscribe(data -> {
                        dialog.dismiss();
                        // For WeChat the reply is only stored, and the result screen waits for
                        // onWechatResponse, which reads it.
                        if (payStyle == 3) {
                            //微信支付需要等待微信回调才执行接下来操作
                            wxPayBack = data;
                        } else {
                            showOk(data);
                        }
                    }, throwable -> {
                        dialog.dismiss();
                        // The message is shown as a toast. If there is a cause, its message is
                        // treated as a server code that handleError may route to another screen.
                        ToastUtils.showToast(throwable.getMessage());
                        if (throwable.getCause() != null)
                            handleError(throwable.getCause().getMessage());
                    });
        } else if (type == 1) {
            //重新支付订单
            viewModel.rePay(order_id, payStyle)
                    .subscribe(data -> {
                        dialog.dismiss();
                        if (payStyle == 3) {
                            //微信支付需要等待微信回调才执行接下来操作
                            wxPayBack = data;
                        } else {
                            showOk(data);
                        }
                    }, throwable -> {
                        dialog.dismiss();
                        ToastUtils.showToast(throwable.getMessage());
                        if (throwable.getCause() != null)
                            handleError(throwable.getCause().getMessage());
                    });
        }
    }

    private void showOk(JsonObject data) {
        if (data == null)
            return;
        // The reply must hold a data object with title, msg_big, msg, order_sn, pay_type and
        // create_time, because each is read without a null check.
        JsonObject data_jsonObject = data.get("data").getAsJsonObject();
        //设置信息
        okContainer.setVisibility(View.VISIBLE);
        String title_str = data_jsonObject.get("title").getAsString();
        title.setText(title_str);
        // Only the failure and cancel titles swap in the error icon; any other title keeps the
        // status icon from the layout.
        if ("支付失败".equals(title_str) || "支付取消".equals(title_str)) {
            payStatus.setBackgroundResource(R.mipmap.pay_order_error);
        }
        msgBig.setText(data_jsonObject.get("msg_big").getAsString());
        msg.setText(data_jsonObject.get("msg").getAsString());
        orderSn.setText("订单编号：" + data_jsonObject.get("order_sn").getAsString());
        payType.setText("交易方式：" + data_jsonObject.get("pay_type").getAsString());
        createTime.setText("下单时间：" + data_jsonObject.get("create_time").getAsString());

        //刷新用户金钱
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            try {
                JsonElement money = data_jsonObject.get("balance");
                if (money != null) {
                    user.setMoney(money.getAsDouble());
                }
                JsonElement point = data_jsonObject.get("point");
                if (point != null) {
                    user.setScore(point.getAsInt());
                }
            } catch (Exception e) {
                // A malformed balance or point stops the reading; what was set is committed below.
                e.printStackTrace();
            }
        }
        // Committed even when no User is stored or parsing stopped early, so the transaction begun
        // above is not left open.
        realm.commitTransaction();
        realm.close();
        // Set for failure and cancel titles too, so after any rendered result back no longer asks
        // and finish() returns RESULT_OK.
        hasPay = true;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: leaving before a result is shown needs confirmation.
        if (hasPay) {
            super.onBackPressed();
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        // The dialog cannot be cancelled, so the user must choose. For saleType 1 the message
        // warns that cancelling gives up the flash-sale slot. Confirming calls finish() while
        // hasPay is still false, so no result is set.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage(saleType != 1 ? "是否放弃付款" : "取消支付将放弃此次秒杀资格，确认取消付款？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void finish() {
        if (hasPay) {
            // Only a recorded payment sends RESULT_OK; otherwise the activity's default cancelled
            // result goes back to the caller.
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only pay responses are handled, and they expect wxPayBack to hold
     * the reply from pay(). Failure, success and cancel set their own texts; any other errCode
     * keeps the server's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatResponse(BaseResp response) {
        if (response.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Edits the stored reply in place, so showOk(wxPayBack) reads the replaced title and
            // messages and picks the error icon for failure and cancel.
            JsonObject data_jsonObject = wxPayBack.get("data").getAsJsonObject();
            if (response.errCode == BaseResp.ErrCode.ERR_COMM) {
                data_jsonObject.addProperty("title", "支付失败");
                data_jsonObject.addProperty("msg_big", "支付失败");
                data_jsonObject.addProperty("msg", "在我的订单继续支付");
            } else if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                data_jsonObject.addProperty("title", "支付成功");
                data_jsonObject.addProperty("msg_big", "支付成功");
                data_jsonObject.addProperty("msg", "在我的订单查看");
            } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                data_jsonObject.addProperty("title", "支付取消");
                data_jsonObject.addProperty("msg_big", "支付取消");
                data_jsonObject.addProperty("msg", "在我的订单继续支付");
            }
            showOk(wxPayBack);
        }
    }

    private void handleError(String code) {
        Intent intent = null;
        // Codes arrive as the error cause's message and are compared as strings; any other code
        // opens nothing.
        if ("1003".equals(code)) {//1003去认证
            intent = new Intent(this, IdentifyDataActivity.class);
        } else if ("1004".equals(code)) {//1004去充值
            intent = new Intent(this, ApplyRechargeActivity.class);
        }
        if (null != intent) {
            startActivity(intent);
        }
    }
}
