/*
 * Starts payments for orders and turns the server's reply into a result for the caller. pay()
 * creates a new order and rePay() pays an existing one; both send the request through
 * OrderAPI.payOrder and then branch on payType. Type 3 hands a request built from the reply to the
 * WeChat app; type 4 runs the Alipay checkout with the returned payUrl and records the outcome;
 * any other value passes the reply on untouched. The WeChat and Alipay branches add order_sn,
 * pay_type and create_time to data, and every result is delivered on the Android main thread.
 */
package com.fentevel.mall.module.placeorder.viewmodel;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fentevel.mall.Application;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.modle.entry.PayResult;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

public class PayOrderViewModel {


    /**
     * App id with which the WeChat API handle is created and registered.
     */
    public static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * Needed by Alipay's PayTask, which runs its checkout from this activity.
     */
    private Activity activity;
    private IWXAPI iwxapi;

    public PayOrderViewModel(Activity activity) {
        this.activity = activity;
        // The handle uses the application context; registerApp makes this app known to the
        // installed WeChat client before any sendReq.
        iwxapi = WXAPIFactory.createWXAPI(Application.sharedInstance, WE_CHAT_APP_ID);
        iwxapi.registerApp(WE_CHAT_APP_ID);
    }


    public Observable<JsonObject> pay(final int addressId, final double totalPrice, double postFee, double payFee, double accountPay, int point, double pointPay, final int zitiFlag, final ArrayList<DetailProduct> products, final int payType, final double voucherPay) {

        // Checked before any request is built, so for WeChat pay (type 3) on a client below the
        // pay level no order is created and the caller gets an error instead.
        boolean paySupported = iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!paySupported && payType == 3) {
            // 不支持微信支付
            return Observable.error(new Throwable("你的手机不支持微信支付哦"));
        }

        Observable<JsonObject> order = OrderAPI.payOrder(addressId, totalPrice, postFee, payFee, accountPay, point, pointPay, zitiFlag, products, payType, voucherPay);

        if (payType == 3) {
            return order
                    .map(jsonObject -> {
                        // Missing or non-object data, or any missing field, throws inside map and
                        // reaches the subscriber as onError.
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        PayReq payReq = new PayReq();
                        payReq.appId = data.get("appid").getAsString();
                        payReq.partnerId = data.get("partnerid").getAsString();
                        payReq.prepayId = data.get("prepayid").getAsString();
                        payReq.packageValue = data.get("package").getAsString();
                        payReq.sign = data.get("sign").getAsString();
                        payReq.nonceStr = data.get("noncestr").getAsString();
                        payReq.timeStamp = data.get("timestamp").getAsString();
                        // sendReq only hands the request to WeChat; the payment outcome is not
                        // part of this stream, so the emitted reply means only that the request
                        // was sent.
                        iwxapi.sendReq(payReq);

                        // orderSn and orderDate are copied under the names order_sn and
                        // create_time, with a readable pay_type, so callers read the same fields
                        // for both pay types.
                        data.addProperty("order_sn", data.get("orderSn").getAsString());
                        data.addProperty("pay_type", "微信支付");
                        data.addProperty("create_time", data.get("orderDate").getAsString());

                        return jsonObject;
                    })
                    .observeOn(AndroidSchedulers.mainThread());

        } else if (payType == 4) {
            return order
                    .flatMap(jsonObject -> {
                        // Unlike the WeChat branch, a reply whose data is not a JSON object
                        // becomes an error with its own message rather than an exception.
                        JsonObject data = jsonObject.get("data") instanceof JsonObject ? jsonObject.getAsJsonObject("data") : null;
                        if (data == null) return Observable.error(new Throwable("下单异常"));

                        String url = data.get("payUrl").getAsString();

                        // payV2 blocks until the Alipay flow returns, so it runs inside create()
                        // on the thread that delivered the reply; observeOn moves only the result
                        // to the main thread.
                        return Observable.<JsonObject>create(emitter -> {
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(url, true);
                            PayResult payResult = new PayResult(result);
                            String resultInfo = payResult.getResultStatus();
                            // Cancellation and failure still emit normally, and the caller tells
                            // them apart by the title, msg_big and msg added to data. The code
                            // treats 9000 as success and 6001 as cancel, and any other status,
                            // null included, as failure.
                            if (TextUtils.equals("9000", resultInfo)) {
                                data.addProperty("title", "支付成功");
                                data.addProperty("msg_big", "支付成功");
                                data.addProperty("msg", "在我的订单查看");
                            } else if (TextUtils.equals("6001", resultInfo)) {
                                data.addProperty("title", "支付取消");
                                data.addProperty("msg_big", "支付取消");
                                data.addProperty("msg", "在我的订单查继续支付");
                            } else {
                                data.addProperty("title", "支付失败");
                                data.addProperty("msg_big", "支付失败");
                                data.addProperty("msg", "在我的订单查继续支付");
                            }
                            data.addProperty("order_sn", data.get("orderSn").getAsString());
                            data.addProperty("pay_type", "支付宝支付");
                            data.addProperty("create_time", data.get("orderDate").getAsString());
                            emitter.onNext(jsonObject);
                            emitter.onComplete();
                        });
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Other pay types need no client step, so the reply is passed on as it arrives.
        return order
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Pays an already created order by id with the same branches as pay(), apart from a different
     * error text for bad data and a toast on Alipay failure.
     */
    public Observable<JsonObject> rePay(int orderId, int payType) {

        boolean paySupported = iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (!paySupported && payType == 3) {
            // 不支持微信支付
            return Observable.error(new Throwable("你的手机不支持微信支付哦"));
        }

        Observable<JsonObject> order = OrderAPI.payOrder(orderId, payType);

        if (payType == 3) {
            return order
                    .map(jsonObject -> {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        PayReq payReq = new PayReq();
                        payReq.appId = data.get("appid").getAsString();
                        payReq.partnerId = data.get("partnerid").getAsString();
                        payReq.prepayId = data.get("prepayid").getAsString();
                        payReq.packageValue = data.get("package").getAsString();
                        payReq.sign = data.get("sign").getAsString();
                        payReq.nonceStr = data.get("noncestr").getAsString();
                        payReq.timeStamp = data.get("timestamp").getAsString();
                        iwxapi.sendReq(payReq);

                        data.addProperty("order_sn", data.get("orderSn").getAsString());
                        data.addProperty("pay_type", "微信支付");
                        data.addProperty("create_time", data.get("orderDate").getAsString());

                        return jsonObject;
                    })
                    .observeOn(AndroidSchedulers.mainThread());

        } else if (payType == 4) {
            return order
                    .flatMap(jsonObject -> {
                        JsonObject data = jsonObject.get("data") instanceof JsonObject ? jsonObject.getAsJsonObject("data") : null;
                        if (data == null) return Observable.error(new Throwable("订单异常"));


                        String url = data.get("payUrl").getAsString();

                        return Observable.<JsonObject>create(emitter -> {
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(url, true);
                            PayResult payResult = new PayResult(result);
                            String resultInfo = payResult.getResultStatus();
                            if (TextUtils.equals("9000", resultInfo)) {
                                data.addProperty("title", "支付成功");
                                data.addProperty("msg_big", "支付成功");
                                data.addProperty("msg", "在我的订单查看");
                            } else if (TextUtils.equals("6001", resultInfo)) {
                                data.addProperty("title", "支付取消");
                                data.addProperty("msg_big", "支付取消");
                                data.addProperty("msg", "在我的订单查继续支付");
                            } else {
                                data.addProperty("title", "支付失败");
                                data.addProperty("msg_big", "支付失败");
                                data.addProperty("msg", "在我的订单查继续支付");
                                // Only rePay() also shows Alipay's memo for a failure; pay() sets
                                // the same fields without it.
                                ToastUtils.showToast(payResult.getMemo());
                            }
                            data.addProperty("order_sn", data.get("orderSn").getAsString());
                            data.addProperty("pay_type", "支付宝支付");
                            data.addProperty("create_time", data.get("orderDate").getAsString());

                            emitter.onNext(jsonObject);
                            emitter.onComplete();
                        });
                    })
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return order
                .observeOn(AndroidSchedulers.mainThread());
    }
}
