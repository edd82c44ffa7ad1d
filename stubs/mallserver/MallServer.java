/*
 * Stand-in for the mall's server (a server that can't be had): a small HTTP server on this
 * machine that answers the endpoints of API.Base that the app's jobs call, with the one envelope
 * the app reads: {"result": true, "data": ...} or {"result": false, "data": "<message>",
 * "code": <code>}, where 1001 is an expired login. State is kept in memory, seeded from
 * mall-data.json beside this file; the token cookie names the user.
 * Start: MallServer.start(port) (0 takes a free port); the app reaches it when the system
 * property mall.api is http://127.0.0.1:<port>/.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiFunction;

public class MallServer {
    /** An answer that the envelope marks failed. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    final JsonObject data;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    final Map<String, BiFunction<Map<String, String>, JsonObject, Object>> routes = new HashMap<>();

    private MallServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(MallServer.class.getResourceAsStream("mall-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        accountRoutes();
        ShopRoutes.register(this);
        ScanRoutes.register(this);
        OrderRoutes.register(this);
        CloudRoutes.register(this);
        CommunityRoutes.register(this);
        MineRoutes.register(this);
        server.start();
    }

    public static MallServer start(int port) throws IOException {
        return new MallServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        MallServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("mall server on http://127.0.0.1:" + server.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange);
        parse(new String(body, StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject reply = new JsonObject();
        BiFunction<Map<String, String>, JsonObject, Object> route = routes.get(path);
        try {
            if (route == null) throw new Failure(404, "没有这个接口：" + path);
            Object result = route.apply(params, user(exchange.getRequestHeaders().getFirst("Cookie")));
            reply.addProperty("result", true);
            if (result instanceof JsonElement) reply.add("data", (JsonElement) result);
            else reply.addProperty("data", String.valueOf(result));
        } catch (Failure failure) {
            reply.addProperty("result", false);
            reply.addProperty("data", failure.getMessage());
            reply.addProperty("code", failure.code);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // The user whose token the cookie carries, or null.
    private JsonObject user(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";\\s*")) {
            if (!part.startsWith("token=")) continue;
            for (JsonElement user : data.getAsJsonArray("users")) {
                if (part.substring(6).equals(user.getAsJsonObject().get("token").getAsString())) return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every token issued so far expires, as when the login times out. */
    public synchronized void expireTokens() {
        for (JsonElement user : data.getAsJsonArray("users")) user.getAsJsonObject().addProperty("token", UUID.randomUUID().toString());
    }

    public JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first row of the named array whose field has the value, or null. */
    public JsonObject find(String name, String field, Object value) {
        for (JsonElement row : array(name)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(String.valueOf(value))) return row.getAsJsonObject();
        }
        return null;
    }

    /** The rows of the named array that belong to the user. */
    JsonArray mine(String name, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : array(name)) {
            if (row.getAsJsonObject().get("userId").getAsInt() == user.get("userId").getAsInt()) rows.add(row);
        }
        return rows;
    }

    /** Page pageNum (from 1) of the rows, ten a page: {"list": [...], "cursor": next page or 0}. */
    static JsonObject page(JsonArray rows, String pageNum) {
        int page = pageNum == null ? 1 : Math.max(1, Integer.parseInt(pageNum));
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(rows.size(), page * 10); i++) list.add(rows.get(i));
        result.add("list", list);
        result.addProperty("cursor", rows.size() > page * 10 ? page + 1 : 0);
        return result;
    }

    static int nextId(JsonArray rows) {
        int id = 0;
        for (JsonElement row : rows) id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
        return id + 1;
    }

    static JsonObject loggedIn(JsonObject user) {
        if (user == null) throw new Failure(1001, "登录已过期，请重新登录");
        return user;
    }

    JsonObject userByPhone(String phone) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) return user.getAsJsonObject();
        }
        return null;
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) throw new Failure(1002, "验证码错误");
        codes.remove(phone);
    }

    // What login answers: the user without the password, with a new token (older ones expire).
    private JsonObject signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return shown;
    }

    private void accountRoutes() {
        routes.put("yunmall/weixin/mall/register/sendCode", (p, u) -> {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(p.get("phone"), code);
            return "验证码已发送：" + code;
        });
        routes.put("yunmall/apps/invit/fastReg", (p, u) -> {
            if (userByPhone(p.get("name")) != null) throw new Failure(1002, "该手机号已注册");
            checkCode(p.get("name"), p.get("code"));
            JsonObject user = new JsonObject();
            user.addProperty("userId", data.getAsJsonArray("users").size() + 1);
            user.addProperty("phone", p.get("name"));
            user.addProperty("password", p.get("password"));
            user.addProperty("token", "");
            user.addProperty("name", p.get("name"));
            user.addProperty("userType", 1);
            user.addProperty("level", 0);
            user.addProperty("money", 0.0);
            user.addProperty("score", 0);
            user.addProperty("verified", false);
            data.getAsJsonArray("users").add(user);
            return "注册成功";
        });
        routes.put("yunmall/apps/login/login", (p, u) -> {
            if ("wechat".equals(p.get("third_type"))) {
                for (JsonElement user : data.getAsJsonArray("users")) {
                    JsonElement third = user.getAsJsonObject().get("third_id");
                    if (third != null && third.getAsString().equals(p.get("third_id"))) return signIn(user.getAsJsonObject());
                }
                throw new Failure(1005, "请绑定手机号");
            }
            JsonObject user = userByPhone(p.get("name"));
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) throw new Failure(1002, "账号或密码错误");
            return signIn(user);
        });
        routes.put("yunmall/apps/login/bindPhone", (p, u) -> {
            JsonObject user = userByPhone(p.get("phone"));
            if (user == null) throw new Failure(1002, "该手机号未注册");
            checkCode(p.get("phone"), p.get("code"));
            user.addProperty("third_id", p.get("third_id"));
            return signIn(user);
        });
        routes.put("yunmall/apps/login/findPassword", (p, u) -> {
            JsonObject user = userByPhone(p.get("name"));
            if (user == null) throw new Failure(1002, "该手机号未注册");
            checkCode(p.get("name"), p.get("code"));
            user.addProperty("password", p.get("password"));
            return "密码已重置";
        });
        routes.put("yunmall/apps/password/modifypwd", (p, u) -> {
            JsonObject user = loggedIn(u);
            if (!user.get("password").getAsString().equals(p.get("pwd"))) throw new Failure(1002, "旧密码错误");
            user.addProperty("password", p.get("npwd"));
            return "修改成功";
        });
        routes.put("yunmall/apps/newUsers/uploadAuthInfo", (p, u) -> {
            JsonObject user = loggedIn(u);
            String[][] fields = {{"idcardname", "请输入真实姓名"}, {"idcard", "请输入身份证号"}, {"image1", "请上传身份证正面照片"}, {"image2", "请上传身份证反面照片"}, {"image3", "请上传手持身份证照片"}};
            for (String[] field : fields) {
                if (p.get(field[0]) == null || p.get(field[0]).isEmpty()) throw new Failure(1002, field[1]);
            }
            user.addProperty("idcardName", p.get("idcardname"));
            user.addProperty("verified", true);
            return "认证成功";
        });
    }
}
