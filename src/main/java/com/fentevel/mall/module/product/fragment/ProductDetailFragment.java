/*
 * Shows one product's detail page and lets the user buy it, add it to the cart or take a
 * flash-sale offer. onCreate reads the product id from the arguments, onLazyInitView wires the two
 * custom views and the image banner, then loadData fetches the product and hands it to refreshUI,
 * which picks the price layout from the sale type. The loaded product is kept in a field that the
 * click handlers and onChoose later fill with unit and quantity before passing it to the order
 * screen. The buy and add-to-cart buttons open the same chooser, so openType is set first to tell
 * onChoose which action to take.
 */
package com.fentevel.mall.module.product.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fentevel.mall.R;
import com.fentevel.mall.base.BaseFragment;
import com.fentevel.mall.modle.api.ProductAPI;
import com.fentevel.mall.modle.entry.Account;
import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.module.cart.ShoppingCartAgentActivity;
import com.fentevel.mall.module.cart.ShoppingCartVisitorActivity;
import com.fentevel.mall.module.placeorder.ConfirmOrderActivity;
import com.fentevel.mall.module.product.view.ChooseProductView;
import com.fentevel.mall.module.product.view.PromotionView;
import com.fentevel.mall.utils.Formatter;
import com.fentevel.mall.utils.ToastUtils;
import com.fentevel.mall.view.NoScrollWebView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends BaseFragment implements ChooseProductView.ChooseProductViewListener, PromotionView.PromotionViewListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.single_price)
    TextView singlePrice;
    @BindView(R.id.box_price)
    TextView boxPrice;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.web_view)
    NoScrollWebView webView;
    @BindView(R.id.choose_product_view)
    ChooseProductView chooseProductView;
    @BindView(R.id.single_container)
    LinearLayout singleContainer;
    @BindView(R.id.box_container)
    LinearLayout boxContainer;
    @BindView(R.id.single_text)
    TextView singleText;
    @BindView(R.id.promotion_view)
    PromotionView promotionView;
    @BindView(R.id.sale_icon)
    TextView saleIcon;
    @BindView(R.id.btn_container)
    LinearLayout btnContainer;
    @BindView(R.id.scale_container)
    LinearLayout scaleContainer;
    @BindView(R.id.scale_text)
    TextView scaleText;

    /**
     * Read from the arguments in onCreate and stays 0 when no argument was set; it is the id sent
     * both to the detail request and to addCart.
     */
    private int productId;
    /**
     * Set by the buy and add-to-cart buttons just before the chooser is shown; onChoose reads it
     * and goes to order confirmation for 2, or adds to the cart for any other value.
     */
    private int openType = 1;//1，加购 2，购买
    /**
     * Null until the first non-null detail response arrives; the sale icon handler and onChoose
     * write unit and quantity fields into this same object before sending it on.
     */
    private DetailProduct product;

    /**
     * The argument key must match the one onCreate reads.
     */
    public static ProductDetailFragment newInstance(int productId) {
        Bundle args = new Bundle();
        args.putInt("productId", productId);
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getInt("productId", 0);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Registers this fragment for onChoose from the chooser and onBegin from the promotion
        // view, before loadData configures either of them.
        chooseProductView.setListener(this);
        promotionView.setListener(this);

        // The banner starts with an empty list and is filled later by banner.update in loadData;
        // its loader casts each item to DetailProduct.ImgsUser, so any list given to the banner
        // must hold that type.
        banner.setBannerStyle(1)
                .setDelayTime(2000)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        DetailProduct.ImgsUser imgsUser = (DetailProduct.ImgsUser) path;
                        Glide.with(context).load(imgsUser.getImage_url()).apply(new RequestOptions().centerCrop()).into(imageView);
                    }
                }).setImages(new ArrayList<>()).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //点击暂不处理
            }
        }).start();

        loadData();
    }

    private void loadData() {
        // Errors only show the throwable message as a toast. The page keeps its previous state and
        // there is no retry. Leaving the page disposes the request, so no reply reaches the
        // unbound views.
        getCompositeSubscription().add(ProductAPI.productDetail(productId)
                .subscribe(new Consumer<DetailProduct>() {
                    @Override
                    public void accept(DetailProduct product) throws Exception {
                        // A null reply is ignored and the page stays as it was.
                        if (product == null) return;

                        // Stored before refreshUI so the click handlers and onChoose can use it.
                        ProductDetailFragment.this.product = product;

                        //商品图片
                        banner.update(product.getImgs());
                        // Copies the first image's url onto the product, so the object later sent
                        // to the order screen carries an image url; with no images that field is
                        // left as the response had it.
                        if (product.getImgs() != null && product.getImgs().size() > 0) {
                            ProductDetailFragment.this.product.setProduct_img_url(product.getImgs().get(0).getImage_url());
                        }

                        refreshUI(product);
                    }
                }, throwable -> ToastUtils.showToast(throwable.getMessage())));
    }

    /**
     * Sale type 1 gets the flash-sale layout; any other type shows single and/or box prices, where
     * a price of -1 means that unit has no price. The detail html is loaded for every type.
     */
    private void refreshUI(DetailProduct product) {
        //商品标题
        name.setText(product.getProduct_name());

        promotionView.config(product);

        double singleMarketPrice = product.getSingleMarketPrice();
        double boxMarketPrice = product.getBoxMarketPrice();

        // Flash sale: the regular buttons and the box price are hidden, the single price is struck
        // through as the original price, and the sale icon becomes the way to buy.
        if (product.getSaleType() == 1) {//闪购
            promotionView.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.GONE);
            boxContainer.setVisibility(View.GONE);

            singlePrice.setText(Formatter.formatDouble(singleMarketPrice));
            singleText.setText("原价");
            singlePrice.setPaintFlags(singlePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            saleIcon.setVisibility(View.VISIBLE);
            // The start time is compared in seconds, hence the division. Example: a start 600 s
            // after now leaves the icon unclickable with its layout text until onBegin runs; once
            // started, stock above 0 enables buying, while stock 0 sets a fixed background,
            // sold-out text and disables it.
            if (product.getSaleStartTime() > System.currentTimeMillis() / 1000) {//秒
                saleIcon.setClickable(false);//未开始
            } else {
                if (product.getSaleStock() > 0) {
                    saleIcon.setText("立即购买");
                    saleIcon.setClickable(true);
                } else {
                    saleIcon.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    saleIcon.setText("已抢完");
                    saleIcon.setClickable(false);
                }
            }
        } else {//普通商品
            // Type 2 also shows the sale text in the scale row, then continues into the normal
            // price logic below.
            if (product.getSaleType() == 2) {//比例拆零
                scaleContainer.setVisibility(View.VISIBLE);
                scaleText.setText(product.getSaleText());
            }

            // Both units priced: the single price and the box price with its rate are shown side
            // by side.
            if (singleMarketPrice != -1 && boxMarketPrice != -1) {//拆零
                singlePrice.setText(Formatter.formatDouble(singleMarketPrice));
                singleText.setText("每" + product.singleUnitName + "价");
                boxPrice.setText(Formatter.formatDouble(boxMarketPrice));
                rate.setText("整" + product.boxUnitName + "价(" + product.getRate() + product.singleUnitName + "）");
            } else {//不拆零
                // Only one unit is priced, so the box row is hidden and the single row shows
                // whichever price exists. Example: single -1 and box 24.5 puts 24.5 in the single
                // row with the box label. If both are -1, both ifs run and the second one's text
                // is what remains.
                boxContainer.setVisibility(View.GONE);
                if (singleMarketPrice == -1) {//整
                    singlePrice.setText(Formatter.formatDouble(boxMarketPrice));
                    singleText.setText("整" + product.boxUnitName + "价(" + product.getRate() + product.singleUnitName + "）");
                }
                if (boxMarketPrice == -1) {//零
                    singlePrice.setText(Formatter.formatDouble(singleMarketPrice));
                    singleText.setText("每" + product.singleUnitName + "价");
                }
            }
        }

        //详情
        String html = product.getProduct_detail();
        if (!TextUtils.isEmpty(html)) {
            // Adds a width attribute to every img tag so images fit the web view's width;
            // replaceAll takes a regex, but this pattern has no special characters.
            String newHtml = html.replaceAll("<img", "<img width=\"100%\"");
            // With a null base URL the page loads as about:blank, so relative links in the html
            // are not resolved against any site. An empty or null html leaves the web view
            // untouched.
            webView.loadDataWithBaseURL(null, newHtml, "text/html", "utf-8", null);
        }

        // Flash-sale products are bought through the sale icon, so the chooser is not configured
        // for them.
        if (product.getSaleType() != 1) {
            chooseProductView.config(product);
        }
    }

    /**
     * Each id here must also be bound in the view binding class, which forwards these clicks to
     * this method.
     */
    @OnClick({R.id.call, R.id.shopping_cart, R.id.buy, R.id.add_car, R.id.sale_icon})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.call:
                call();
                break;
            case R.id.shopping_cart:
                // Account.userType() of 1 opens the visitor cart; any other value opens the agent
                // cart.
                startActivity(Account.userType() == 1 ? new Intent(_mActivity, ShoppingCartVisitorActivity.class) : new Intent(_mActivity, ShoppingCartAgentActivity.class));
                break;
            case R.id.buy://购买
                // openType must be set before show so the later onChoose call knows which action
                // the chooser was opened for.
                openType = 2;
                chooseProductView.show();
                break;
            case R.id.add_car://加购
                openType = 1;
                chooseProductView.show();
                break;
            case R.id.sale_icon://立即购买
                // The flash-sale buy skips the chooser: the unit is fixed to saleUnit with the
                // single unit name and a quantity of 1, and an extra saleType of 1 is sent, which
                // the buy path in onChoose does not send.
                product.standard = product.saleUnit;
                product.unitName = product.singleUnitName;
                product.actualNum = 1;
                List<DetailProduct> products = new ArrayList<>();
                products.add(product);
                Intent intent = new Intent(_mActivity, ConfirmOrderActivity.class);
                // The list goes as a Serializable extra, so DetailProduct must be serializable for
                // the intent to be delivered.
                intent.putExtra("productList", (Serializable) products);
                intent.putExtra("saleType", 1);
                startActivity(intent);
                break;
        }
    }

    private void call() {
        // ACTION_DIAL only opens the dialer with a fixed number filled in, so no call permission
        // is needed; the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Called by the chooser with the picked unit type, quantity and airNum. The saleType parameter
     * is the unit choice, not the product's sale type: 1 selects the box unit name, anything else
     * the single unit name.
     */
    @Override
    public void onChoose(int saleType, int realNum, int airNum) {
        // Choices made before the detail has loaded are ignored.
        if (product == null) return;

        if (openType == 2) {//购买
            product.standard = saleType;
            product.unitName = (saleType == 1) ? product.boxUnitName : product.singleUnitName;
            product.actualNum = realNum;
            product.airNum = airNum;

            List<DetailProduct> products = new ArrayList<>();
            products.add(product);
            Intent intent = new Intent(_mActivity, ConfirmOrderActivity.class);
            intent.putExtra("productList", (Serializable) products);
            startActivity(intent);
        } else {//加购
            // Uses productId from the arguments rather than the loaded product; success and
            // failure are both reported by toast.
            ProductAPI.addCart(productId, realNum, airNum, saleType)
                    .subscribe(o -> ToastUtils.showToast("添加成功"), throwable -> ToastUtils.showToast(throwable.getMessage()));
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open chooser and consumes the event; returning false lets the
        // default back handling close the page.
        if (chooseProductView.getVisibility() == View.VISIBLE) {
            chooseProductView.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        // promotionView.onDestroy runs before super unbinds the views, while the field is still
        // set.
        if (promotionView != null) promotionView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Called when the promotion view reports that the sale has started; makes clickable the icon
     * that refreshUI left unclickable before the start time.
     */
    @Override
    public void onBegin() {//开始，开始秒杀的按钮需要刷新一下
        saleIcon.setVisibility(View.VISIBLE);
        saleIcon.setText("立即购买");
        saleIcon.setClickable(true);
    }
}
