/*
 * Part of the stand-in for the mall's server (see MallServer): the "mine" tab. Team achievement
 * ranked by month, payment details by month and type (1 income, 2 expense, 3 recharge), recharge
 * applies that a user sends to the upper level (upUserId), which the upper level approves (the
 * applicant's balance rises) or rejects, sign-in days (asking for this month signs today in, 5
 * points), price-difference income by month. Monthly rows say how many months before this one
 * they are (monthsAgo), so they stay current.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class MineRoutes {
    private final MallServer server;

    private MineRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        MineRoutes mine = new MineRoutes(server);
        server.routes.put("yunmall/apps/newUsers/performance_new", (p, u) -> mine.achievement(p.get("yearMonth"), p.get("pageNum"), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/userAccount/newGetsjDetail", (p, u) -> {
            JsonArray rows = new JsonArray();
            int type = Integer.parseInt(p.get("type"));
            for (JsonElement row : mine.ofMonth("payments", p.get("yearMonth"), MallServer.loggedIn(u))) {
                if (type == 0 || row.getAsJsonObject().get("kind").getAsInt() == type) rows.add(row);
            }
            return MallServer.page(rows, p.get("pageNum"));
        });
        server.routes.put("yunmall/apps/userAccount/getDownChongZhi", (p, u) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement row : server.array("rechargeApplies")) {
                JsonObject apply = row.getAsJsonObject();
                if (apply.get("sellerId").getAsInt() == MallServer.loggedIn(u).get("userId").getAsInt() && apply.get("status2").getAsInt() == 1) rows.add(apply);
            }
            return MallServer.page(rows, p.get("pageNum"));
        });
        server.routes.put("yunmall/apps/userAccount/user_chongzhi", (p, u) -> {
            JsonObject user = MallServer.loggedIn(u);
            if (p.get("amount") == null || !p.get("amount").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(p.get("amount")) <= 0) throw new MallServer.Failure(1002, "请输入正确的充值金额");
            JsonObject apply = new JsonObject();
            apply.addProperty("id", MallServer.nextId(server.array("rechargeApplies")));
            apply.add("userId", user.get("userId"));
            apply.addProperty("sellerId", Integer.parseInt(p.get("upUserId")));
            apply.add("applyer", user.get("name"));
            apply.addProperty("amount", p.get("amount"));
            apply.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime()));
            apply.addProperty("status2", 1);
            server.array("rechargeApplies").add(apply);
            return "申请已提交";
        });
        server.routes.put("yunmall/apps/userAccount/auditDownChongZhi", (p, u) -> mine.audit(p.get("id"), "1".equals(p.get("type")), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/jifen/signJifenList", (p, u) -> mine.sign(p.get("yearMonth"), MallServer.loggedIn(u)));
        server.routes.put("yunmall/apps/newUsers/disparityPrice", (p, u) -> {
            JsonArray rows = mine.ofMonth("diffIncomes", p.get("yearMonth"), MallServer.loggedIn(u));
            double total = 0;
            for (JsonElement row : rows) total += row.getAsJsonObject().get("amount").getAsDouble();
            JsonObject data = MallServer.page(rows, p.get("pageNum"));
            data.addProperty("total", (int) total);
            return data;
        });
    }

    // The user's rows of the month: they count their month back from this one (monthsAgo).
    private JsonArray ofMonth(String name, String yearMonth, JsonObject user) {
        Calendar now = Calendar.getInstance();
        int monthsAgo = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1 - (Integer.parseInt(yearMonth.substring(0, 4)) * 12 + Integer.parseInt(yearMonth.substring(4)));
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.mine(name, user)) {
            if (row.getAsJsonObject().get("monthsAgo").getAsInt() == monthsAgo) rows.add(row);
        }
        return rows;
    }

    private JsonObject achievement(String yearMonth, String pageNum, JsonObject user) {
        JsonArray months = ofMonth("achievements", yearMonth, user);
        JsonArray ranked = months.size() > 0 ? months.get(0).getAsJsonObject().getAsJsonArray("list") : new JsonArray();
        JsonObject data = MallServer.page(ranked, pageNum);
        double total = 0;
        JsonArray top = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            total += ranked.get(i).getAsJsonObject().get("amount").getAsDouble();
            if (i < 3) top.add(ranked.get(i));
        }
        data.addProperty("teamPerson", ranked.size());
        data.addProperty("percent", months.size() > 0 ? months.get(0).getAsJsonObject().get("percent").getAsDouble() : 0);
        data.addProperty("teamAchievement", total);
        data.add("datas", top);
        return data;
    }

    private String audit(String id, boolean approve, JsonObject user) {
        JsonObject apply = server.find("rechargeApplies", "id", id);
        if (apply == null || apply.get("sellerId").getAsInt() != user.get("userId").getAsInt() || apply.get("status2").getAsInt() != 1) throw new MallServer.Failure(1002, "申请不存在或已处理");
        apply.addProperty("status2", approve ? 2 : 3);
        if (!approve) return "已驳回";
        JsonObject applicant = server.find("users", "userId", apply.get("userId"));
        applicant.addProperty("money", applicant.get("money").getAsDouble() + Double.parseDouble(apply.get("amount").getAsString()));
        return "审核通过";
    }

    // The month's sign-in days; asking for this month signs today in once.
    private JsonObject sign(String yearMonth, JsonObject user) {
        Calendar today = Calendar.getInstance();
        boolean thisMonth = yearMonth.equals(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(today.getTime()));
        JsonObject month = null;
        for (JsonElement row : ofMonth("signs", yearMonth, user)) month = row.getAsJsonObject();
        if (month == null) {
            month = new JsonObject();
            month.add("userId", user.get("userId"));
            month.addProperty("monthsAgo", 0);
            month.add("days", new JsonArray());
            if (thisMonth) server.array("signs").add(month);
        }
        int signScore = 0;
        JsonElement day = new com.google.gson.JsonPrimitive(today.get(Calendar.DAY_OF_MONTH));
        if (thisMonth && !month.getAsJsonArray("days").contains(day)) {
            month.getAsJsonArray("days").add(day);
            signScore = 5;
            user.addProperty("score", user.get("score").getAsInt() + signScore);
        }
        JsonObject data = new JsonObject();
        data.add("days", month.get("days"));
        data.addProperty("signScore", signScore);
        return data;
    }
}
