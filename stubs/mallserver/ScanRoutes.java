/*
 * Part of the stand-in for the mall's server (see MallServer): messages, shipments and their
 * tracking, couriers, shipment scanning of orders and cloud applies, and the retail contacts.
 * A scanned anti-fake code counts when it is one of the product's codes (the "codes" rows), not
 * scanned before, and the product still has units to ship; shipp_status is 1 once every product
 * of the order (or apply) is fully scanned, which ships it. Shipments of one order, or of all the
 * user's orders (id 0).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ScanRoutes {
    private final MallServer server;

    private ScanRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        ScanRoutes scan = new ScanRoutes(server);
        server.routes.put("yunmall/apps/mes/getOrderMsg_New", (p, u) -> MallServer.page(server.array("adMessages"), p.get("pageNum")));
        server.routes.put("yunmall/apps/mes/expressMesList", (p, u) -> {
            List<JsonObject> infos = new ArrayList<>();
            boolean all = "0".equals(p.get("id"));
            JsonArray orders = new JsonArray();
            if (all) orders = server.mine("orders", MallServer.loggedIn(u));
            else orders.add(scan.order("orders", p.get("id")));
            for (JsonElement order : orders) {
                for (JsonElement shipment : order.getAsJsonObject().getAsJsonArray("shipments")) {
                    JsonObject info = shipment.getAsJsonObject().deepCopy();
                    info.addProperty("orderId", order.getAsJsonObject().get("id").getAsInt());
                    infos.add(info);
                }
            }
            // all of the user's shipments (id 0): newest first, by the time of their first step
            if (all) infos.sort(Comparator.comparing((JsonObject info) -> info.getAsJsonArray("detail").get(0).getAsJsonObject().get("time").getAsString()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject info : infos) {
                info.remove("detail");
                rows.add(info);
            }
            return MallServer.page(rows, p.get("pageNum"));
        });
        server.routes.put("yunmall/apps/mes/queryExpressDetail", (p, u) -> {
            for (JsonElement shipment : scan.order("orders", p.get("id")).getAsJsonArray("shipments")) {
                String sn = p.get("express_sn");
                if (sn == null || sn.equals(shipment.getAsJsonObject().get("expressSN").getAsString())) return shipment;
            }
            throw new MallServer.Failure(1002, "没有物流信息");
        });
        server.routes.put("yunmall/weixin/mall/order/kd/expressCom", (p, u) -> server.array("couriers"));
        server.routes.put("yunmall/app/orderScan/orderSendScanDetail", (p, u) -> scan.products("orders", p.get("order_id")));
        server.routes.put("yunmall/app/yuncangScan/applySendScanDetail", (p, u) -> scan.products("applies", p.get("apply_id")));
        server.routes.put("yunmall/app/orderScan/seriesOrderScan", (p, u) -> scan.scan("orders", p.get("order_id"), p, p.get("product_id")));
        server.routes.put("yunmall/app/yuncangScan/seriesYuncangScan", (p, u) -> scan.scan("applies", p.get("apply_id"), p, p.get("goods_id")));
        server.routes.put("yunmall/app/orderScan/reScanOrderByKdcode", (p, u) -> scan.clear("orders", p.get("order_id"), p.get("kd_code"), p.get("kd_com")));
        server.routes.put("yunmall/app/yuncangScan/reScanApplyByKdcode", (p, u) -> scan.clear("applies", p.get("apply_id"), p.get("kd_code"), p.get("kd_com")));
        server.routes.put("yunmall/app/orderScan/reScanOrder", (p, u) -> scan.clear("orders", p.get("order_id"), null, null));
        server.routes.put("yunmall/app/yuncangScan/reScanApply", (p, u) -> scan.clear("applies", p.get("apply_id"), null, null));
        server.routes.put("yunmall/app/retailScan/retailLinkman", (p, u) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.mine("contacts", MallServer.loggedIn(u))) {
                String keyword = p.get("keyword") == null ? "" : p.get("keyword");
                if (row.getAsJsonObject().get("link_man").getAsString().contains(keyword) || row.getAsJsonObject().get("link_phone").getAsString().contains(keyword)) rows.add(row);
            }
            return MallServer.page(rows, p.get("pageNum"));
        });
        server.routes.put("yunmall/app/retailScan/addRetailLinkman", (p, u) -> {
            JsonObject contact = new JsonObject();
            contact.addProperty("id", MallServer.nextId(server.array("contacts")));
            contact.add("userId", MallServer.loggedIn(u).get("userId"));
            contact.addProperty("link_man", p.get("name"));
            contact.addProperty("link_phone", p.get("phone"));
            server.array("contacts").add(contact);
            return "添加成功";
        });
        server.routes.put("yunmall/app/retailScan/editRetailLinkman", (p, u) -> {
            JsonObject contact = server.find("contacts", "id", p.get("id"));
            if (contact == null || contact.get("userId").getAsInt() != MallServer.loggedIn(u).get("userId").getAsInt()) throw new MallServer.Failure(1002, "联系人不存在");
            contact.addProperty("link_man", p.get("name"));
            contact.addProperty("link_phone", p.get("phone"));
            return "修改成功";
        });
    }

    private JsonObject order(String kind, String id) {
        JsonObject order = server.find(kind, "id", id);
        if (order == null) throw new MallServer.Failure(1002, "订单不存在");
        return order;
    }

    private int scanned(String kind, String id, String productId) {
        int count = 0;
        for (JsonElement row : server.array("scans")) {
            JsonObject scan = row.getAsJsonObject();
            if (scan.get("kind").getAsString().equals(kind) && scan.get("id").getAsString().equals(id) && scan.get("product_id").getAsString().equals(productId)) count++;
        }
        return count;
    }

    private JsonArray products(String kind, String id) {
        JsonArray products = new JsonArray();
        for (JsonElement row : order(kind, id).getAsJsonArray("details")) {
            JsonObject product = new JsonObject();
            for (String field : new String[]{"product_id", "product_name"}) product.add(field, row.getAsJsonObject().get(field));
            product.add("real_send_size", row.getAsJsonObject().get("actualNum"));
            product.addProperty("scan_size", scanned(kind, id, row.getAsJsonObject().get("product_id").getAsString()));
            products.add(product);
        }
        return products;
    }

    private JsonObject scan(String kind, String id, Map<String, String> p, String productId) {
        JsonObject code = server.find("codes", "code", p.get("fw_code"));
        if (code == null || !code.get("product_id").getAsString().equals(productId)) throw new MallServer.Failure(1002, "防伪码无效");
        if (server.find("scans", "fw_code", p.get("fw_code")) != null) throw new MallServer.Failure(1002, "该防伪码已扫描");
        int total = 0;
        for (JsonElement row : products(kind, id)) {
            JsonObject product = row.getAsJsonObject();
            if (product.get("product_id").getAsString().equals(productId) && product.get("scan_size").getAsInt() >= product.get("real_send_size").getAsInt()) throw new MallServer.Failure(1002, "该商品已扫描完成");
            total += product.get("real_send_size").getAsInt() - product.get("scan_size").getAsInt();
        }
        JsonObject scan = new JsonObject();
        scan.addProperty("kind", kind);
        scan.addProperty("id", id);
        scan.addProperty("product_id", productId);
        for (String field : new String[]{"fw_code", "sendno", "kd_com"}) scan.addProperty(field, p.get(field));
        server.array("scans").add(scan);
        if (total == 1) ship(kind, id);
        JsonObject result = new JsonObject();
        result.addProperty("scan_size", scanned(kind, id, productId));
        result.addProperty("shipp_status", total == 1 ? 1 : 0);
        return result;
    }

    // The last unit is scanned: the order (or apply) is shipped, each of its tracking numbers a shipment.
    private void ship(String kind, String id) {
        JsonObject order = order(kind, id);
        order.addProperty("status2", 3);
        order.addProperty("status1", "已发货");
        JsonArray detail = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        step.addProperty("context", "已发货");
        detail.add(step);
        JsonArray shipments = new JsonArray();
        for (JsonElement row : server.array("scans")) {
            JsonObject scan = row.getAsJsonObject();
            if (!scan.get("kind").getAsString().equals(kind) || !scan.get("id").getAsString().equals(id)) continue;
            JsonObject shipment = new JsonObject();
            shipment.add("expressSN", scan.get("sendno"));
            shipment.add("expressName", server.find("couriers", "id", scan.get("kd_com").getAsString()).get("exp_name"));
            shipment.addProperty("status", "已发货");
            shipment.add("detail", detail);
            if (!shipments.contains(shipment)) shipments.add(shipment);
        }
        order.add("shipments", shipments);
    }

    // Removes the order's scans, or only those under one tracking number.
    private String clear(String kind, String id, String sendno, String kdCom) {
        JsonArray scans = server.array("scans");
        for (int i = scans.size() - 1; i >= 0; i--) {
            JsonObject scan = scans.get(i).getAsJsonObject();
            if (!scan.get("kind").getAsString().equals(kind) || !scan.get("id").getAsString().equals(id)) continue;
            if (sendno == null || (scan.get("sendno").getAsString().equals(sendno) && scan.get("kd_com").getAsString().equals(kdCom))) scans.remove(i);
        }
        return "删除成功";
    }
}
