/*
 * Part of the stand-in for the mall's server (see MallServer): the mall, product, material, cart,
 * address, points, voucher and order endpoints, over the rows of mall-data.json.
 * Prices: an agent (userType 2) pays singlePrice / boxPrice, a visitor the market prices, and a
 * flash sale its salePrice. Paying from the balance needs a verified identity (else 1003) and
 * enough balance (else 1004).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

class ShopRoutes {
    private final MallServer server;

    private ShopRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        ShopRoutes shop = new ShopRoutes(server);
        server.routes.put("yunmall/apps/shop/getShopList", (p, u) -> shop.shopList(Integer.parseInt(p.get("typeId"))));
        server.routes.put("yunmall/weixin/mall/home/detailInfoApp", (p, u) -> shop.product(Integer.parseInt(p.get("mId"))));
        server.routes.put("yunmall/apps/sucai/getAPPProductSucai", (p, u) -> shop.materials(p.get("productId"), Integer.parseInt(p.get("type")), p.get("pageNum"), u));
        server.routes.put("yunmall/weixin/mall/home/addCartApp", (p, u) -> shop.addCart(p.get("product_id"), p.get("specification"), Integer.parseInt(p.get("real_send_size")), Integer.parseInt(p.get("yun_size")), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/shop/getMyCart", (p, u) -> shop.cart(MallServer.loggedIn(u)));
        server.routes.put("yunmall/weixin/mall/home/delCart", (p, u) -> {
            server.array("carts").remove(shop.cartRow(p.get("id"), MallServer.loggedIn(u)));
            return "删除成功";
        });
        server.routes.put("yunmall/weixin/mall/order/address/list", (p, u) -> server.mine("addresses", MallServer.loggedIn(u)));
        server.routes.put("yunmall/weixin/mall/mine/getDeliveryPriceByProductId", (p, u) -> {
            JsonObject postage = server.data.getAsJsonObject("postage");
            return postage.has(p.get("province")) ? postage.get(p.get("province")) : postage.get("default");
        });
        server.routes.put("yunmall/api/order/reCalcPrice", (p, u) -> shop.reCalcPrice(JsonParser.parseString(p.get("detail")).getAsJsonArray(), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/voucher/getValidVoucherList", (p, u) -> shop.bestVoucher(Double.parseDouble(p.get("total_price")), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/voucher/getVoucherList", (p, u) -> {
            JsonArray vouchers = new JsonArray();
            for (JsonElement v : server.mine("vouchers", MallServer.loggedIn(u))) {
                if ((v.getAsJsonObject().get("type").getAsInt() == 1) == "1".equals(p.get("type"))) vouchers.add(v);
            }
            return MallServer.page(vouchers, p.get("pageNum"));
        });
        server.routes.put("yunmall/apps/jifen/jifenDeductibleAmount", (p, u) -> {
            JsonObject user = MallServer.loggedIn(u);
            int point = Math.min(Integer.parseInt(p.get("point")), user.get("score").getAsInt());
            JsonObject money = new JsonObject();
            money.addProperty("score", user.get("score").getAsInt());
            money.addProperty("space", 100);
            money.addProperty("money", Math.min(point / 100 * 1.0, Double.parseDouble(p.get("money"))));
            return money;
        });
        server.routes.put("yunmall/apps/shop/getProductList", (p, u) -> shop.fastBuy(MallServer.loggedIn(u)));
        server.routes.put("yunmall/api/order/add", (p, u) -> shop.addOrder(p, MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/myOrder/pay_order", (p, u) -> {
            JsonObject user = MallServer.loggedIn(u);
            JsonObject order = server.find("orders", "id", p.get("order_id"));
            if (order == null || order.get("userId").getAsInt() != user.get("userId").getAsInt()) throw new MallServer.Failure(1002, "订单不存在");
            return shop.pay(order, Integer.parseInt(p.get("pay_type")), user);
        });
    }

    private JsonObject shopList(int typeId) {
        JsonArray types = server.array("types");
        if (typeId == 0 && types.size() > 0) typeId = types.get(0).getAsJsonObject().get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement row : server.array("products")) {
            JsonObject product = row.getAsJsonObject();
            if (product.get("type").getAsInt() != typeId) continue;
            JsonObject shown = new JsonObject();
            shown.addProperty("id", product.get("product_id").getAsInt());
            shown.addProperty("image", product.get("product_img_url").getAsString());
            shown.addProperty("title", product.get("product_name").getAsString());
            for (String field : new String[]{"desc", "singleUnitName", "boxUnitName", "rate", "singleMarketPrice", "boxMarketPrice"}) shown.add(field, product.get(field));
            JsonObject channel = new JsonObject();
            channel.addProperty("id", product.get("product_id").getAsInt());
            channel.addProperty("type", typeId);
            channel.add("product", shown);
            list.add(channel);
        }
        JsonObject result = new JsonObject();
        result.addProperty("typeId", typeId);
        result.add("types", types);
        result.add("list", list);
        return result;
    }

    private JsonObject product(Object id) {
        JsonObject product = server.find("products", "product_id", id);
        if (product == null) throw new MallServer.Failure(1002, "商品不存在");
        return product;
    }

    // type 0 all, 1 the user's own, 2 the store's (owner 0)
    private JsonObject materials(String productId, int type, String pageNum, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.array("materials")) {
            JsonObject material = row.getAsJsonObject();
            int owner = material.get("owner").getAsInt();
            if (!material.get("product_id").getAsString().equals(productId)) continue;
            if (type == 1 && (user == null || owner != user.get("userId").getAsInt())) continue;
            if (type == 2 && owner != 0) continue;
            rows.add(material);
        }
        return MallServer.page(rows, pageNum);
    }

    private String addCart(String productId, String unit, int real, int yun, JsonObject user) {
        product(productId);
        for (JsonElement row : server.mine("carts", user)) {
            JsonObject cart = row.getAsJsonObject();
            if (cart.get("product_id").getAsString().equals(productId) && cart.get("unit").getAsString().equals(unit)) {
                cart.addProperty("real_send_size", cart.get("real_send_size").getAsInt() + real);
                cart.addProperty("yun_size", cart.get("yun_size").getAsInt() + yun);
                return "添加成功";
            }
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("id", MallServer.nextId(server.array("carts")));
        cart.add("userId", user.get("userId"));
        cart.addProperty("product_id", Integer.parseInt(productId));
        cart.addProperty("unit", Integer.parseInt(unit));
        cart.addProperty("real_send_size", real);
        cart.addProperty("yun_size", yun);
        server.array("carts").add(cart);
        return "添加成功";
    }

    private JsonObject cartRow(String id, JsonObject user) {
        for (JsonElement row : server.mine("carts", user)) {
            if (row.getAsJsonObject().get("id").getAsString().equals(id)) return row.getAsJsonObject();
        }
        throw new MallServer.Failure(1002, "购物车中没有这个商品");
    }

    // The user's cart, one group per mall type.
    private JsonArray cart(JsonObject user) {
        JsonArray groups = new JsonArray();
        for (JsonElement type : server.array("types")) {
            JsonArray list = new JsonArray();
            for (JsonElement row : server.mine("carts", user)) {
                JsonObject cart = row.getAsJsonObject();
                JsonObject product = product(cart.get("product_id"));
                if (product.get("type").getAsInt() != type.getAsJsonObject().get("id").getAsInt()) continue;
                JsonObject shown = cart.deepCopy();
                for (String field : new String[]{"product_name", "product_img_url", "productPayType"}) shown.add(field, product.get(field));
                boolean box = cart.get("unit").getAsInt() == 1;
                shown.add("unitName", product.get(box ? "boxUnitName" : "singleUnitName"));
                shown.addProperty("price", price(product, box ? 1 : 2, user));
                list.add(shown);
            }
            if (list.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.add("name", type.getAsJsonObject().get("name"));
            group.add("list", list);
            groups.add(group);
        }
        return groups;
    }

    // standard 1 box, 2 single
    private double price(JsonObject product, int standard, JsonObject user) {
        if (product.get("saleType").getAsInt() == 1) return product.get("salePrice").getAsDouble();
        boolean agent = user.get("userType").getAsInt() == 2;
        return product.get((standard == 1 ? "box" : "single") + (agent ? "Price" : "MarketPrice")).getAsDouble();
    }

    private JsonArray reCalcPrice(JsonArray detail, JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement row : detail) {
            JsonObject item = row.getAsJsonObject();
            JsonObject product = product(item.get("product_id")).deepCopy();
            for (String field : new String[]{"standard", "unitName", "actualNum", "airNum"}) product.add(field, item.get(field));
            product.addProperty("dealPrice", price(product, item.get("standard").getAsInt(), user));
            result.add(product);
        }
        return result;
    }

    // The largest usable voucher whose minimum the total reaches.
    private double bestVoucher(double total, JsonObject user) {
        double best = 0;
        for (JsonElement row : server.mine("vouchers", user)) {
            JsonObject voucher = row.getAsJsonObject();
            if (voucher.get("type").getAsInt() == 1 && voucher.get("minimum").getAsDouble() <= total) best = Math.max(best, voucher.get("amount").getAsDouble());
        }
        return best;
    }

    private JsonArray fastBuy(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement row : server.array("products")) {
            JsonObject product = row.getAsJsonObject();
            if (product.get("saleType").getAsInt() == 1) continue;
            int standard = product.get("boxMarketPrice").getAsDouble() != -1 ? 1 : 2;
            JsonObject item = new JsonObject();
            for (String field : new String[]{"product_id", "product_name", "productPayType"}) item.add(field, product.get(field));
            item.addProperty("standard", standard);
            item.add("unitName", product.get(standard == 1 ? "boxUnitName" : "singleUnitName"));
            item.addProperty("price", price(product, standard, user));
            list.add(item);
        }
        return list;
    }

    // Places the order at the server's prices, then pays it.
    private JsonObject addOrder(java.util.Map<String, String> p, JsonObject user) {
        JsonArray detail = reCalcPrice(JsonParser.parseString(p.get("detail")).getAsJsonArray(), user);
        double total = 0;
        for (JsonElement row : detail) {
            JsonObject item = row.getAsJsonObject();
            total += item.get("dealPrice").getAsDouble() * (item.get("actualNum").getAsInt() + item.get("airNum").getAsInt());
        }
        double postFee = "1".equals(p.get("ziti_flag")) ? 0 : Double.parseDouble(p.get("post_fee"));
        int point = Integer.parseInt(p.get("point"));
        if (point > user.get("score").getAsInt()) throw new MallServer.Failure(1002, "积分不足");
        double due = total + postFee - Double.parseDouble(p.get("point_pay")) - Double.parseDouble(p.get("voucher_pay"));
        JsonObject order = new JsonObject();
        order.addProperty("id", MallServer.nextId(server.array("orders")));
        order.add("userId", user.get("userId"));
        order.addProperty("order_sn", "SN" + System.currentTimeMillis() % 100000000 + order.get("id").getAsInt());
        order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("receiver_id", Integer.parseInt(p.get("receiver_id")));
        order.add("buyMan", user.get("name"));
        order.addProperty("sellerId", 0);
        order.addProperty("payType", Integer.parseInt(p.get("payType")));
        order.addProperty("ziti_flag", "1".equals(p.get("ziti_flag")));
        order.addProperty("point_pay", Double.parseDouble(p.get("point_pay")));
        order.addProperty("voucher_pay", Double.parseDouble(p.get("voucher_pay")));
        order.add("shipments", new JsonArray());
        order.addProperty("total_price", total);
        order.addProperty("post_fee", postFee);
        order.addProperty("point", point);
        order.addProperty("pay_price", Math.round(due * 100) / 100.0);
        order.addProperty("status2", 1);
        order.addProperty("status1", "待付款");
        order.add("details", detail);
        JsonObject paid = pay(order, Integer.parseInt(p.get("payType")), user);
        server.array("orders").add(order);
        return paid;
    }

    // pay type 1 offline transfer (waits for confirmation), 2 balance, 3 WeChat, 4 Alipay
    private JsonObject pay(JsonObject order, int payType, JsonObject user) {
        JsonObject result = new JsonObject();
        result.add("order_sn", order.get("order_sn"));
        result.add("orderSn", order.get("order_sn"));
        result.add("create_time", order.get("create_time"));
        result.add("orderDate", order.get("create_time"));
        result.addProperty("order_id", order.get("id").getAsInt());
        double due = order.get("pay_price").getAsDouble();
        if (payType == 2) {
            if (!user.get("verified").getAsBoolean()) throw new MallServer.Failure(1003, "请先完成实名认证");
            if (user.get("money").getAsDouble() < due) throw new MallServer.Failure(1004, "余额不足，请先充值");
            user.addProperty("money", Math.round((user.get("money").getAsDouble() - due) * 100) / 100.0);
            user.addProperty("score", user.get("score").getAsInt() - order.get("point").getAsInt());
            order.addProperty("status2", 2);
            order.addProperty("status1", "待发货");
            result.addProperty("title", "支付成功");
            result.addProperty("msg_big", "支付成功");
            result.addProperty("msg", "在我的订单查看");
            result.addProperty("pay_type", "余额支付");
            result.add("balance", user.get("money"));
            result.add("point", user.get("score"));
        } else if (payType == 1) {
            order.addProperty("status2", 13);
            order.addProperty("status1", "待确认到账");
            result.addProperty("title", "提交成功");
            result.addProperty("msg_big", "请线下汇款");
            result.addProperty("msg", "到账确认后发货");
            result.addProperty("pay_type", "线下汇款");
        } else if (payType == 3) {
            // Each WeChat Pay field holds only its own name joined to the order number, whereas
            // real WeChat Pay issues the prepay id, nonce, timestamp and signature itself, so
            // these values cannot open a real payment.
            for (String field : new String[]{"appid", "partnerid", "prepayid", "package", "sign", "noncestr", "timestamp"}) result.addProperty(field, field + "-" + order.get("order_sn").getAsString());
        } else {
            // The payUrl is a plain query built here with no app id or sign parameter, whereas an
            // Alipay app order string is signed with the merchant's key before the Alipay SDK
            // accepts it.
            result.addProperty("payUrl", "alipay_sdk=mall&out_trade_no=" + order.get("order_sn").getAsString() + "&total_amount=" + due);
        }
        return result;
    }
}
