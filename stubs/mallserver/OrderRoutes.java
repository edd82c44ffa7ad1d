/*
 * Part of the stand-in for the mall's server (see MallServer): the user's orders, the team orders
 * an agent ships (those whose sellerId is the user), an order's detail and the moves of a team
 * order: payment confirmed 13 -> 2, cloud shipping 2/6 -> 9, upper-level shipping 2/6 -> 10,
 * rejection 2/13 -> 7, and the send types of the user's level (or the nearest lower level's).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

class OrderRoutes {
    // status2 per tab of the user's orders (0 all) and of the team orders
    private static final List<List<Integer>> MINE = Arrays.asList(null, Arrays.asList(1, 13), Arrays.asList(2, 6, 10), Arrays.asList(3, 9), Arrays.asList(5));
    private static final List<List<Integer>> TEAM = Arrays.asList(null, Arrays.asList(13), Arrays.asList(2, 6), Arrays.asList(3, 9, 10));

    private final MallServer server;

    private OrderRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        OrderRoutes orders = new OrderRoutes(server);
        server.routes.put("yunmall/apps/myOrder/newlistapp", (p, u) -> orders.mine(Integer.parseInt(p.get("type")), p.get("keyword"), p.get("pageNum"), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/teamOrder/teamOrderList", (p, u) -> orders.team(Integer.parseInt(p.get("type")), p.get("keyword"), p.get("pageNum"), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/myOrder/appQueryOrderDetail", (p, u) -> orders.detail(p.get("id"), p.get("type"), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/levelSendType/getLevelSendType", (p, u) -> orders.sendTypes(MallServer.loggedIn(u).get("level").getAsInt()));
        server.routes.put("yunmall/api/order/financeDaoZhangForUser", (p, u) -> orders.move(p.get("order_id"), u, Arrays.asList(13), 2, "待发货", "已确认收款"));
        server.routes.put("yunmall/weixin/mall/order/putmyYunCang", (p, u) -> orders.move(p.get("order_id"), u, Arrays.asList(2, 6), 9, "已放入云仓", "提交云仓成功"));
        server.routes.put("yunmall/api/order/post_upuser_send_new", (p, u) -> orders.move(p.get("order_id"), u, Arrays.asList(2, 6), 10, "上级发货中", "已提交上级发货"));
        server.routes.put("yunmall/apps/myOrder/cancelOrder", (p, u) -> orders.move(p.get("order_id"), u, Arrays.asList(2, 13), 7, "已驳回", "已驳回该订单"));
    }

    // A level with no row of its own takes the row of the nearest lower level that has one.
    private JsonElement sendTypes(int level) {
        JsonObject rows = server.data.getAsJsonObject("sendTypes");
        while (level > 0 && !rows.has(String.valueOf(level))) level--;
        return rows.get(String.valueOf(level));
    }

    private boolean matches(JsonObject order, List<Integer> states, String keyword) {
        if (states != null && !states.contains(order.get("status2").getAsInt())) return false;
        if (keyword == null || keyword.isEmpty()) return true;
        if (order.get("order_sn").getAsString().contains(keyword) || order.get("buyMan").getAsString().contains(keyword)) return true;
        for (JsonElement detail : order.getAsJsonArray("details")) {
            if (detail.getAsJsonObject().get("product_name").getAsString().contains(keyword)) return true;
        }
        return false;
    }

    // An order as the lists show it: its products with prices, counts and scans.
    private JsonObject shown(JsonObject order) {
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"id", "order_sn", "status1", "status2", "pay_price"}) shown.add(field, order.get(field));
        JsonObject first = server.find("products", "product_id", order.getAsJsonArray("details").get(0).getAsJsonObject().get("product_id"));
        shown.add("productPayType", first.get("productPayType"));
        shown.add("saleType", first.get("saleType"));
        JsonArray details = new JsonArray();
        for (JsonElement row : order.getAsJsonArray("details")) {
            JsonObject detail = row.getAsJsonObject();
            JsonObject product = server.find("products", "product_id", detail.get("product_id"));
            JsonObject item = new JsonObject();
            item.add("image", product.get("product_img_url"));
            item.add("name", detail.get("product_name"));
            item.add("unitName", detail.get("unitName"));
            item.add("price", detail.get("dealPrice"));
            item.add("real_send_size", detail.get("actualNum"));
            item.add("yun_size", detail.get("airNum"));
            item.addProperty("size", detail.get("actualNum").getAsInt() + detail.get("airNum").getAsInt());
            int scans = 0;
            for (JsonElement scan : server.array("scans")) {
                JsonObject s = scan.getAsJsonObject();
                if (s.get("kind").getAsString().equals("orders") && s.get("id").getAsString().equals(order.get("id").getAsString()) && s.get("product_id").getAsString().equals(detail.get("product_id").getAsString())) scans++;
            }
            item.addProperty("scan_size", scans);
            details.add(item);
        }
        shown.add("details", details);
        return shown;
    }

    private JsonObject mine(int type, String keyword, String pageNum, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.mine("orders", user)) {
            if (matches(row.getAsJsonObject(), MINE.get(type), keyword)) rows.add(shown(row.getAsJsonObject()));
        }
        return MallServer.page(rows, pageNum);
    }

    // Team orders of the seller, the parts of a split order together.
    private JsonObject team(int type, String keyword, String pageNum, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.array("orders")) {
            JsonObject order = row.getAsJsonObject();
            if (order.get("sellerId").getAsInt() != user.get("userId").getAsInt()) continue;
            if (order.has("group") && order.get("group").getAsInt() != order.get("id").getAsInt()) continue;
            JsonArray parts = new JsonArray();
            boolean match = false;
            int size = 0;
            double total = 0, postFee = 0;
            for (JsonElement other : server.array("orders")) {
                JsonObject part = other.getAsJsonObject();
                if (part != order && !(order.has("group") && part.has("group") && part.get("group").equals(order.get("group")))) continue;
                match |= matches(part, TEAM.get(type), keyword);
                parts.add(shown(part));
                total += part.get("total_price").getAsDouble();
                postFee += part.get("post_fee").getAsDouble();
                for (JsonElement detail : part.getAsJsonArray("details")) size += detail.getAsJsonObject().get("actualNum").getAsInt() + detail.getAsJsonObject().get("airNum").getAsInt();
            }
            if (!match) continue;
            JsonObject teamOrder = new JsonObject();
            teamOrder.add("orders", parts);
            teamOrder.add("buyMan", order.get("buyMan"));
            teamOrder.add("commitMan", order.get("buyMan"));
            teamOrder.add("status1", order.get("status1"));
            teamOrder.add("status2", order.get("status2"));
            teamOrder.addProperty("total_size", size);
            teamOrder.addProperty("post_fee", postFee);
            teamOrder.addProperty("total_price", total);
            teamOrder.addProperty("expressCount", order.getAsJsonArray("shipments").size());
            teamOrder.add("linkId", order.get("id"));
            teamOrder.add("ziti_flag", order.get("ziti_flag"));
            rows.add(teamOrder);
        }
        return MallServer.page(rows, pageNum);
    }

    private JsonObject detail(String id, String type, JsonObject user) {
        JsonObject order = server.find("orders", "id", id);
        int owner = order == null ? -1 : order.get("2".equals(type) ? "sellerId" : "userId").getAsInt();
        if (owner != user.get("userId").getAsInt()) throw new MallServer.Failure(1002, "订单不存在");
        JsonObject data = new JsonObject();
        data.add("order_sn", order.get("order_sn"));
        data.addProperty("order_sn2", "");
        for (JsonElement other : server.array("orders")) {
            JsonObject part = other.getAsJsonObject();
            if (part != order && order.has("group") && part.has("group") && part.get("group").equals(order.get("group"))) data.add("order_sn2", part.get("order_sn"));
        }
        data.add("buyMan", order.get("buyMan"));
        data.add("commitMan", order.get("buyMan"));
        data.add("orderDate", order.get("create_time"));
        for (String field : new String[]{"payType", "status1", "total_price", "post_fee", "point_pay", "voucher_pay", "ziti_flag"}) data.add(field, order.get(field));
        data.add("pay_money", order.get("pay_price"));
        JsonArray details = new JsonArray();
        for (JsonElement row : shown(order).getAsJsonArray("details")) {
            JsonObject detail = row.getAsJsonObject();
            detail.add("product_img", detail.remove("image"));
            details.add(detail);
        }
        data.add("detail", details);
        JsonObject address = server.find("addresses", "id", order.get("receiver_id"));
        data.add("receiver_name", address.get("receiver_name"));
        data.add("phone", address.get("phone"));
        data.add("address", address.get("address"));
        return data;
    }

    // A team order of the user moves from one of the states to the next.
    private String move(String id, JsonObject user, List<Integer> from, int to, String status1, String message) {
        JsonObject order = server.find("orders", "id", id);
        if (order == null || order.get("sellerId").getAsInt() != MallServer.loggedIn(user).get("userId").getAsInt()) throw new MallServer.Failure(1002, "订单不存在");
        if (!from.contains(order.get("status2").getAsInt())) throw new MallServer.Failure(1002, "订单状态已变化，请刷新");
        order.addProperty("status2", to);
        order.addProperty("status1", status1);
        return message;
    }
}
