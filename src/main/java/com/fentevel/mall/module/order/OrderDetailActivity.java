/*
 * Loads one order through OrderAPI.orderDetail and fills a detail screen: number lines, time,
 * payment, status, one row per product, the fee summary and the delivery block. onCreate reads the
 * order id and view type from the intent and does all filling in the request's success callback.
 * addViews builds the product rows and also sums the shipped quantity into actualNum, which the
 * callback reads afterwards to decide whether to show delivery details. A long press on the phone
 * or address copies it, and the copy button copies the value part of the first number line.
 */
package com.fentevel.mall.module.order;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseAppActivity;
import com.fentevel.mall.modle.api.OrderAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 订单详情
 */
@SuppressLint("SetTextI18n")
public class OrderDetailActivity extends BaseAppActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.time)
    TextView orderTime;
    @BindView(R.id.pay_type)
    TextView payStyle;
    @BindView(R.id.status)
    TextView orderStatus;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.product_container)
    LinearLayout productContainer;
    @BindView(R.id.total_fee)
    TextView totalFee;
    @BindView(R.id.post_fee)
    TextView postFee;
    @BindView(R.id.deduction_fee)
    TextView deductionFee;
    @BindView(R.id.voucher_fee)
    TextView voucherFee;
    @BindView(R.id.pay_fee)
    TextView payFee;
    @BindView(R.id.express_style)
    TextView expressStyle;
    @BindView(R.id.receiver_name)
    TextView receiverName;
    @BindView(R.id.receiver_phone)
    TextView receiverPhone;
    @BindView(R.id.receiver_address)
    TextView receiverAddress;
    @BindView(R.id.express_detail)
    LinearLayout expressDetail;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.text_3)
    TextView text3;
    @BindView(R.id.express_container)
    LinearLayout expressContainer;
    private int orderId;
    private int type;
    /**
     * Running total of real_send_size over all product rows; it starts at 0 and grows only in
     * addViews, so it means something only after addViews has run.
     */
    private int actualNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Type picks the header: 1 shows only the order number, while 2 also shows the order
            // source and any split order number; 1 is the default.
            type = intent.getIntExtra("type", 1);
            orderId = intent.getIntExtra("order_id", 0);
        }

        // All view updates happen in this callback; on failure only the error message is toasted
        // and the layout keeps its own texts.
        OrderAPI.orderDetail(orderId, type).subscribe(jsonObject -> {
            JsonObject data = jsonObject.getAsJsonObject("data");
            // A reply without a data object leaves the screen unchanged.
            if (data != null) {
                String order_sn = data.get("order_sn").getAsString();
                String order_sn2 = data.get("order_sn2").getAsString();
                String buyMan = data.get("buyMan").getAsString();
                String commitMan = data.get("commitMan").getAsString();
                // For example, buyMan "A" and commitMan "B" give "下单人:A;提交人:B".
                String customer = "下单人:" + buyMan + ";提交人:" + commitMan;
                // Any type other than 1 or 2 leaves text1 to text3 as the layout defines them.
                if (type == 1) {
                    text1.setText(Html.fromHtml("<font color='#999999'>订单编号：  </font><font color='#666666'>" + order_sn + "</font>"));
                    text2.setVisibility(View.GONE);
                    text3.setVisibility(View.GONE);
                } else if (type == 2) {
                    // An empty order_sn2 means the order was not split, so two lines are enough
                    // and text3 is hidden.
                    if (TextUtils.isEmpty(order_sn2)) { //没有拆单
                        text1.setText(Html.fromHtml("<font color='#999999'>订单编号：  </font><font color='#666666'>" + order_sn + "</font>"));
                        text2.setText(Html.fromHtml("<font color='#999999'>订单来源：  </font><font color='#666666'>" + customer + "</font>"));
                        text3.setVisibility(View.GONE);
                    } else { //已拆单
                        text1.setText(Html.fromHtml("<font color='#999999'>主订单  ：  </font><font color='#666666'>" + order_sn + "</font>"));
                        text2.setText(Html.fromHtml("<font color='#999999'>拆分订单：  </font><font color='#666666'>" + order_sn2 + "</font>"));
                        text3.setText(Html.fromHtml("<font color='#999999'>订单来源：  </font><font color='#666666'>" + customer + "</font>"));
                    }
                }

                String orderDate = data.get("orderDate").getAsString();
                orderTime.setText(Html.fromHtml("<font color='#999999'>下单时间  ：  </font><font color='#666666'>" + orderDate + "</font>"));
                int pay_type = data.get("payType").getAsInt();
                String payStyleStr = "";
                // Codes other than 1 to 4 leave the payment label empty.
                switch (pay_type) {
                    case 1:
                        payStyleStr = "线下打款";
                        break;
                    case 2:
                        payStyleStr = "账户余额支付";
                        break;
                    case 3:
                        payStyleStr = "微信支付";
                        break;
                    case 4:
                        payStyleStr = "支付宝支付";
                        break;
                }
                payStyle.setText(Html.fromHtml("<font color='#999999'>支付方式  ：  </font><font color='#666666'>" + payStyleStr + "</font>"));
                String status1 = data.get("status1").getAsString();
                orderStatus.setText(Html.fromHtml("<font color='#999999'>订单状态  ：  </font><font color='#FF6D89'>" + status1 + "</font>"));
                // addViews must run before the actualNum check below, because it is what fills
                // actualNum.
                addViews(data);
                double total_price = data.get("total_price").getAsDouble();
                totalFee.setText(Formatter.formatOrderDetailDouble(total_price));
                double post_fee = data.get("post_fee").getAsDouble();
                // The plus and minus signs are prefixed here; shipping adds to the total, while
                // the point and voucher amounts are shown as deductions.
                postFee.setText("+ " + Formatter.formatOrderDetailDouble(post_fee));
                double point_pay = data.get("point_pay").getAsDouble();
                deductionFee.setText("- " + Formatter.formatOrderDetailDouble(point_pay));
                double voucher_pay = data.get("voucher_pay").getAsDouble();
                voucherFee.setText("- " + Formatter.formatOrderDetailDouble(voucher_pay));
                double pay_money = data.get("pay_money").getAsDouble();
                payFee.setText(Formatter.formatOrderDetailDouble(pay_money));
                // When the products' real_send_size values add up to 0, or there are no product
                // rows, the whole delivery block is hidden.
                if (actualNum == 0) {
                    expressContainer.setVisibility(View.GONE);
                } else {
                    // A true ziti_flag means the buyer picks the order up, so the receiver block
                    // is hidden and its texts are left unset.
                    boolean ziti_flag = data.get("ziti_flag").getAsBoolean();
                    expressStyle.setText(ziti_flag ? "自己取货" : "快递");
                    expressDetail.setVisibility(ziti_flag ? View.GONE : View.VISIBLE);
                    if (!ziti_flag) {
                        receiverName.setText(data.get("receiver_name").getAsString());
                        receiverPhone.setText(data.get("phone").getAsString());
                        receiverAddress.setText(data.get("address").getAsString());
                    }
                }
            }
        }, throwable -> {
            ToastUtils.showToast(throwable.getMessage());
        });

        // The listener reads the view's text at the moment of the press, so it copies whatever the
        // callback has set by then.
        receiverPhone.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(receiverPhone.getText());
                ToastUtils.showToast("手机号复制成功");
                return true;
            }
        });
        receiverAddress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(receiverAddress.getText());
                ToastUtils.showToast("地址复制成功");
                return true;
            }
        });
    }

    /**
     * Appends one inflated row per element of the "detail" array to productContainer and adds each
     * row's real_send_size to actualNum. A missing or empty array adds no rows and leaves
     * actualNum unchanged.
     */
    private void addViews(JsonObject data) {
        JsonArray detail = data.getAsJsonArray("detail");
        if (detail != null && detail.size() > 0) {
            for (int i = 0; i < detail.size(); i++) {
                // Inflated without a parent; the row joins productContainer at the end of each
                // pass.
                View itemView = View.inflate(this, R.layout.item_order_detail_product, null);
                JsonObject jsonObject = detail.get(i).getAsJsonObject();
                ImageView image = itemView.findViewById(R.id.image);
                TextView name = itemView.findViewById(R.id.name);
                TextView unit = itemView.findViewById(R.id.unit);
                TextView numberDetail = itemView.findViewById(R.id.number_detail);
                TextView price = itemView.findViewById(R.id.price);
                TextView size = itemView.findViewById(R.id.size);

                Glide.with(this).load(jsonObject.get("product_img").getAsString()).into(image);
                name.setText(jsonObject.get("name").getAsString());
                unit.setText("规格：" + jsonObject.get("unitName").getAsString());
                int real_send_size = jsonObject.get("real_send_size").getAsInt();
                // When Account.userType() is 1, only the shipped count is shown, e.g. "（实发x3）".
                // For any other user type yun_size is shown too, e.g. 3 and 2 give "（实发x3云仓x2）".
                String numberDetailStr = Account.userType() == 1 ? ("（实发x" + real_send_size + "）") :
                        ("（实发x" + real_send_size + "云仓x" + jsonObject.get("yun_size").getAsInt() + "）");
                actualNum += real_send_size;
                numberDetail.setText(numberDetailStr);
                price.setText(Formatter.formatDouble(jsonObject.get("price").getAsDouble()));
                size.setText("x " + jsonObject.get("size").getAsInt());
                productContainer.addView(itemView);
            }
        }
    }

    @OnClick({R.id.copy, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Splits the first number line on the full-width colon and copies the second
                // piece, the number after the label. If the text has no such colon, nothing is
                // copied and no toast appears.
                String[] split = text1.getText().toString().trim().split("：");
                if (split.length > 1) {
                    cmb.setText(split[1]);
                    ToastUtils.showToast("已复制");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
