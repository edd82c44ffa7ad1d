/*
 * Part of the stand-in for the mall's server (see MallServer): cloud stock. Shipment applies that
 * the user examines (sellerId) or made (userId): pending ones (status2 1) are rejected (4) or
 * sent to the factory (2); shipped ones are 3. Stock changes and stock details by month.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CloudRoutes {
    private final MallServer server;

    private CloudRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        CloudRoutes cloud = new CloudRoutes(server);
        server.routes.put("yunmall/apps/yuncang/scanList_new", (p, u) -> cloud.applies("sellerId", 1, p.get("keyword"), p.get("pageNum"), u));
        server.routes.put("yunmall/apps/yuncang/sacnComplateList", (p, u) -> cloud.applies("sellerId", 3, p.get("keyword"), p.get("pageNum"), u));
        server.routes.put("yunmall/apps/yuncang/ycangApply_new", (p, u) -> cloud.applies("userId", 0, p.get("keyword"), p.get("pageNum"), u));
        server.routes.put("yunmall/apps/yuncang/getScanInfo", (p, u) -> cloud.apply(p.get("id"), u));
        server.routes.put("yunmall/apps/yuncang/rejectYunCang", (p, u) -> cloud.move(p.get("id"), u, 4, "已驳回", "已驳回申请"));
        server.routes.put("yunmall/app/yuncang/putYunCang", (p, u) -> cloud.move(p.get("apply_id"), u, 2, "工厂发货中", "已提交工厂发货"));
        server.routes.put("yunmall/apps/yuncang/getYuncangChangeDetail", (p, u) -> cloud.month("cloudChanges", p.get("yearMonth"), p.get("pageNum"), u));
        server.routes.put("yunmall/apps/yuncang/getYuncangDetail", (p, u) -> cloud.month("cloudStock", p.get("yearMonth"), p.get("pageNum"), u));
        server.routes.put("yunmall/apps/yuncang/myYunCang_new", (p, u) -> {
            JsonArray products = server.mine("cloudProducts", MallServer.loggedIn(u));
            double money = 0;
            for (JsonElement product : products) money += product.getAsJsonObject().get("size").getAsInt() * product.getAsJsonObject().get("price").getAsDouble();
            JsonObject data = new JsonObject();
            data.addProperty("money", money);
            data.add("list", products);
            return data;
        });
    }

    // The applies of the user as examiner (sellerId) or applicant (userId), in the state (0 any), by keyword.
    private JsonObject applies(String role, int status2, String keyword, String pageNum, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.array("applies")) {
            JsonObject apply = row.getAsJsonObject();
            if (apply.get(role).getAsInt() != MallServer.loggedIn(user).get("userId").getAsInt()) continue;
            if (status2 != 0 && apply.get("status2").getAsInt() != status2) continue;
            if (keyword != null && !apply.get("apply_sn").getAsString().contains(keyword) && !apply.get("applyer").getAsString().contains(keyword)) continue;
            rows.add(apply);
        }
        return MallServer.page(rows, pageNum);
    }

    private JsonObject apply(String id, JsonObject user) {
        JsonObject apply = server.find("applies", "id", id);
        int userId = MallServer.loggedIn(user).get("userId").getAsInt();
        if (apply == null || (apply.get("sellerId").getAsInt() != userId && apply.get("userId").getAsInt() != userId)) throw new MallServer.Failure(1002, "申请不存在");
        return apply;
    }

    private String move(String id, JsonObject user, int to, String status1, String message) {
        JsonObject apply = apply(id, user);
        if (apply.get("sellerId").getAsInt() != user.get("userId").getAsInt() || apply.get("status2").getAsInt() != 1) throw new MallServer.Failure(1002, "申请状态已变化，请刷新");
        apply.addProperty("status2", to);
        apply.addProperty("status1", status1);
        return message;
    }

    private JsonObject month(String name, String yearMonth, String pageNum, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.mine(name, MallServer.loggedIn(user))) {
            if (row.getAsJsonObject().get("month").getAsString().equals(yearMonth)) rows.add(row);
        }
        return MallServer.page(rows, pageNum);
    }
}
