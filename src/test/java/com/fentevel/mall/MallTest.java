/*
 * Covers the mall tab's category tabs, the product page with its purchase chooser, flash-sale
 * state and materials tab, and the agent and visitor carts up to the confirm-order intent.
 * product(id) builds the detail screen for one id and returns once the name view shows text, and
 * each test logs in first. Several tests set a recording listener on a cart or quick-order adapter
 * after an overlong count was typed, then type one valid count and expect exactly one report. One
 * test holds the server's monitor while it tears a screen down, so the reply lands after the
 * screen is gone.
 */
package com.fentevel.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentevel.mall.modle.entry.DetailProduct;
import com.fentevel.mall.module.cart.ShoppingCartAgentActivity;
import com.fentevel.mall.module.cart.ShoppingCartVisitorActivity;
import com.fentevel.mall.module.cart.adapter.SectionAgentAdapter;
import com.fentevel.mall.module.cart.adapter.SectionVistorAdapter;
import com.fentevel.mall.module.placeorder.ConfirmOrderActivity;
import com.fentevel.mall.module.placeorder.SoonOrderActivity;
import com.fentevel.mall.module.placeorder.adapter.SoonOrderVisitorAdapter;
import com.fentevel.mall.module.product.ProductDetailActivity;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The mall tab, the product page with its materials, and the cart. */
public class MallTest extends AppTest {

    /**
     * The check covers both the name view existing and it showing text, since the name is empty
     * until the product reply is bound.
     */
    static ProductDetailActivity product(int id) {
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> activity.findViewById(R.id.name) != null && !shown(activity.findViewById(R.id.name)).isEmpty());
        return activity;
    }

    @Test
    public void mallTabShowsEachCategorysProducts() {
        MainActivity main = loginAs("13800000001", "123456");
        TabLayout types = main.findViewById(R.id.type_tabs);
        View list = main.findViewById(R.id.recycler_view);
        // Both tabs and a product of the first category must be present before the first tab's
        // contents are judged.
        waitFor(() -> types.getTabCount() == 2 && shown(list).contains("特级红茶"));
        assertEquals("茶叶", types.getTabAt(0).getText());
        assertTrue(shown(list).contains("整箱价(12瓶）"));
        // A product from the second category must not show under the first.
        assertFalse(shown(list).contains("秒杀蜂蜜"));

        types.getTabAt(1).select();
        waitFor(() -> shown(list).contains("秒杀蜂蜜"));
        assertTrue(shown(list).contains("营养粉"));
        assertFalse(shown(list).contains("特级红茶"));

        RecyclerView recycler = (RecyclerView) list;
        // Position 0 of the second category is product 3, the flash-sale product checked in
        // flashSaleShowsItsSaleState.
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", 0));
    }

    @Test
    public void productPageShowsNameAndPrices() {
        loginAs("13800000001", "123456");
        View page = product(1).getWindow().getDecorView();
        String shown = shown(page);
        assertTrue(shown, shown.contains("特级红茶"));
        assertTrue(shown.contains("每瓶价\n¥30"));
        // The case holds 12 bottles. At the bottle price of 30 that would be 360, and the case
        // price shown is 330.
        assertTrue(shown.contains("整箱价(12瓶）\n¥330"));
        assertEquals(View.GONE, page.findViewById(R.id.sale_icon).getVisibility());

        // left before the product comes back (the server answers once the lock is let go): its reply reaches no view
        ShadowToast.reset();
        synchronized (server) {
            Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", 1)).setup().pause().stop().destroy();
        }
        // The pause gives the held-back reply time to arrive after destroy.
        waitAWhile();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitorsChooseNoCloudCount() {
        loginAs("13800000002", "forgot");
        View page = product(1).getWindow().getDecorView();
        click(page, R.id.add_car);
        assertEquals(View.VISIBLE, page.findViewById(R.id.choose_product_view).getVisibility());
        // A visitor gets the count chooser but not the cloud-stock container.
        assertEquals(View.GONE, page.findViewById(R.id.air_container).getVisibility());
    }

    @Test
    public void addingToTheCartListsItThere() {
        loginAs("13800000005", "oldpass1");
        ProductDetailActivity activity = product(2);
        View page = activity.getWindow().getDecorView();
        click(page, R.id.add_car);
        assertEquals(View.VISIBLE, page.findViewById(R.id.choose_product_view).getVisibility());
        // For product 2 the single-unit option is hidden, and the cart row shows the case spec.
        assertEquals(View.GONE, page.findViewById(R.id.single_unit).getVisibility());
        type(page, R.id.number, "3");
        click(page, R.id.confirm);
        waitForToast("添加成功");

        click(page, R.id.shopping_cart);
        ShoppingCartAgentActivity cart = next(activity, ShoppingCartAgentActivity.class);
        waitForText(cart.findViewById(R.id.recycler_view), "绿茶礼盒");
        assertTrue(shown(cart.findViewById(R.id.recycler_view)).contains("规格：箱"));
    }

    @Test
    public void cartKeepsChangedCountsThroughADeleteAndSettlesThem() {
        loginAs("13800000001", "123456");
        ShoppingCartAgentActivity cart = Robolectric.buildActivity(ShoppingCartAgentActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.recycler_view);
        waitForText(list, "营养粉");
        // rows: 茶叶 header, 特级红茶, 保健 header, 营养粉
        View redTea = list.findViewHolderForAdapterPosition(1).itemView;
        // Each tap is checked by its shown count: add sets the actual count to 3, and add_air sets
        // the cloud count to 2.
        click(redTea, R.id.add);
        waitForText(redTea, "实发\n3");
        click(redTea, R.id.add_air);
        waitForText(redTea, "云仓\n2");
        // a count too long for a number is not taken, and the field still takes the next one
        type(redTea, R.id.number, "99999999999");
        type(redTea, R.id.number, "4");

        // Clicking the row selects it, so the total reflects the red tea row with its changed
        // counts.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(shown(cart.getWindow().getDecorView()).contains("合计：¥1680"));

        // Position 3 is the second product, after the second header. Deleting it must remove cart
        // record 2 on the server before the row leaves the list.
        click(list.findViewHolderForAdapterPosition(3).itemView, R.id.delete);
        waitFor(() -> server.find("carts", "id", 2) == null);
        waitFor(() -> !shown(list).contains("营养粉"));

        // Only the remaining row reaches the confirm screen, carrying the typed actual count 4 and
        // the cloud count 2 set by add_air.
        click(cart.getWindow().getDecorView(), R.id.settle);
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        @SuppressWarnings("unchecked")
        List<DetailProduct> products = (List<DetailProduct>) confirm.getIntent().getSerializableExtra("productList");
        assertEquals(1, products.size());
        assertEquals(4, products.get(0).actualNum);
        assertEquals(2, products.get(0).airNum);

        // however often a row was bound, its field reports a typed count once
        List<String> reported = new ArrayList<>();
        ((SectionAgentAdapter) list.getAdapter()).setListener((position, type, size) -> reported.add(position + "," + type + "," + size));
        // Reports are recorded as position,type,size. 1,1,5 is adapter position 1, type 1, count
        // 5, and a second entry would show the typed count reported more than once.
        type(list.findViewHolderForAdapterPosition(1).itemView, R.id.number, "5");
        assertEquals(Collections.singletonList("1,1,5"), reported);
    }

    @Test
    public void visitorsTypeCountsInTheCartAndTheQuickOrder() {
        // The cart row for user 2 is added straight to the server data: unit 1, one actual item
        // and no cloud stock.
        server.array("carts").add(JsonParser.parseString("{id: 3, userId: 2, product_id: 1, unit: 1, real_send_size: 1, yun_size: 0}"));
        MainActivity main = loginAs("13800000002", "forgot");
        ShoppingCartVisitorActivity cart = Robolectric.buildActivity(ShoppingCartVisitorActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.recycler_view);
        waitForText(rows, "特级红茶");
        View redTea = rows.findViewHolderForAdapterPosition(1).itemView;
        // The row is selected first so the total below includes it. After add and the typed
        // counts, 4 at the 330 case price gives 1320.
        redTea.performClick();
        click(redTea, R.id.add);
        // The overlong count is typed before the valid one, so the listener check covers a field
        // that has already been given input it does not take.
        type(redTea, R.id.number, "99999999999");
        type(redTea, R.id.number, "4");
        assertTrue(shown(cart.getWindow().getDecorView()), shown(cart.getWindow().getDecorView()).contains("合计：¥1320"));
        List<String> reported = new ArrayList<>();
        ((SectionVistorAdapter) rows.getAdapter()).setListener((position, type, size) -> reported.add(position + "," + type + "," + size));
        type(rows.findViewHolderForAdapterPosition(1).itemView, R.id.number, "5");
        assertEquals(Collections.singletonList("1,1,5"), reported);

        click(main.getWindow().getDecorView(), R.id.quick_order);
        SoonOrderActivity soon = next(main, SoonOrderActivity.class);
        RecyclerView products = soon.findViewById(R.id.recycler_view);
        waitForText(products, "特级红茶");
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        // row() is called again at each step because the holder at position 0 can be rebound
        // between steps.
        click(OrderListTest.row(products, 0), R.id.add);
        type(OrderListTest.row(products, 0), R.id.number, "99999999999");
        reported.clear();
        ((SoonOrderVisitorAdapter) products.getAdapter()).setListener((position, type, num) -> reported.add(position + "," + type + "," + num));
        type(OrderListTest.row(products, 0), R.id.number, "5");
        // The quick-order list has no header row, so the product sits at position 0 rather than 1.
        assertEquals(Collections.singletonList("0,1,5"), reported);
    }

    @Test
    public void buyingGoesToConfirmOrderWithTheProduct() {
        loginAs("13800000001", "123456");
        ProductDetailActivity activity = product(1);
        View page = activity.getWindow().getDecorView();
        // Buying opens the same chooser. Picking the single unit makes the bottle the unit, and it
        // reaches the confirm screen as standard 2.
        click(page, R.id.buy);
        click(page, R.id.single_unit);
        type(page, R.id.number, "4");
        type(page, R.id.number_air, "2");
        click(page, R.id.confirm);
        ConfirmOrderActivity confirm = next(activity, ConfirmOrderActivity.class);
        @SuppressWarnings("unchecked")
        List<DetailProduct> products = (List<DetailProduct>) confirm.getIntent().getSerializableExtra("productList");
        assertEquals("特级红茶", products.get(0).getProduct_name());
        assertEquals(2, products.get(0).standard);
        assertEquals("瓶", products.get(0).unitName);
        assertEquals(4, products.get(0).actualNum);
        assertEquals(2, products.get(0).airNum);
    }

    @Test
    public void flashSaleShowsItsSaleState() {
        loginAs("13800000001", "123456");
        View page = product(3).getWindow().getDecorView();
        // A flash-sale product hides the normal button bar and shows the sale icon, the remaining
        // stock, its original price and a buy-now label instead.
        assertEquals(View.GONE, page.findViewById(R.id.btn_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sale_icon).getVisibility());
        String shown = shown(page);
        assertTrue(shown, shown.contains("秒杀进行中，剩余5件"));
        assertTrue(shown.contains("原价\n¥99"));
        assertTrue(shown.contains("立即购买"));
    }

    @Test
    public void materialsTabListsAllMineAndTheStores() {
        loginAs("13800000001", "123456");
        ProductDetailActivity activity = product(1);
        View page = activity.getWindow().getDecorView();
        click(page, R.id.tab_material);
        // The trailing newline keeps material 1 from matching material 10 and up. The tabs go all,
        // then mine with only material 3, then the store's with only material 1.
        waitForText(page, "红茶素材 1\n");
        assertTrue(shown(page).contains("红茶素材 3\n"));

        click(page, R.id.mine);
        waitFor(() -> !shown(page).contains("红茶素材 1\n") && shown(page).contains("红茶素材 3\n"));

        click(page, R.id.store);
        waitForText(page, "红茶素材 1\n");
        assertFalse(shown(page).contains("红茶素材 3\n"));
    }
}
