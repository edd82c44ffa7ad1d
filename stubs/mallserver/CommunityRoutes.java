/*
 * Part of the stand-in for the mall's server (see MallServer): the community page (banners,
 * courses), articles with their likes (once per user) and views, courses by type with filter
 * (1 free, 2 paid) and sort (0 newest, 1 most studied), and the test papers with their subjects.
 * Everything here needs a valid login (else 1001).
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CommunityRoutes {
    private final MallServer server;

    private CommunityRoutes(MallServer server) {
        this.server = server;
    }

    static void register(MallServer server) {
        CommunityRoutes community = new CommunityRoutes(server);
        server.routes.put("yunmall/apps/course", (p, u) -> {
            MallServer.loggedIn(u);
            JsonObject page = new JsonObject();
            page.add("banners", server.array("banners"));
            page.add("videos", community.courses(0, 0, 0));
            page.add("audios", community.courses(1, 0, 0));
            return page;
        });
        server.routes.put("yunmall/apps/communtiy/newIndexApp", (p, u) -> {
            MallServer.loggedIn(u);
            return MallServer.page(server.array("articles"), p.get("pageNum"));
        });
        server.routes.put("yunmall/apps/communtiy/addLike", (p, u) -> {
            JsonObject article = community.article(p.get("id"));
            JsonElement userId = MallServer.loggedIn(u).get("userId");
            if (article.getAsJsonArray("likedBy").contains(userId)) return "已点赞";
            article.getAsJsonArray("likedBy").add(userId);
            article.addProperty("likes", article.get("likes").getAsInt() + 1);
            return "点赞成功";
        });
        server.routes.put("yunmall/apps/communtiy/addBrowser", (p, u) -> {
            MallServer.loggedIn(u);
            JsonObject article = community.article(p.get("id"));
            article.addProperty("views", article.get("views").getAsInt() + 1);
            return "ok";
        });
        server.routes.put("yunmall/apps/course/getCourseList", (p, u) -> {
            MallServer.loggedIn(u);
            return MallServer.page(community.courses(Integer.parseInt(p.get("type")), Integer.parseInt(p.get("filterType")), Integer.parseInt(p.get("sortType"))), p.get("pageNum"));
        });
        server.routes.put("yunmall/apps/testPaper/getPaperList", (p, u) -> {
            MallServer.loggedIn(u);
            return MallServer.page(server.array("papers"), p.get("pageNum"));
        });
        server.routes.put("yunmall/apps/testPaper/getPaperDetail", (p, u) -> {
            MallServer.loggedIn(u);
            JsonObject paper = server.find("papers", "id", p.get("id"));
            if (paper == null) throw new MallServer.Failure(1002, "试卷不存在");
            return paper;
        });
    }

    private JsonObject article(String id) {
        JsonObject article = server.find("articles", "id", id);
        if (article == null) throw new MallServer.Failure(1002, "文章不存在");
        return article;
    }

    private JsonArray courses(int type, int filterType, int sortType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.array("courses")) {
            JsonObject course = row.getAsJsonObject();
            boolean free = course.get("price").getAsDouble() == 0;
            if (course.get("type").getAsInt() == type && (filterType == 0 || free == (filterType == 1))) rows.add(course);
        }
        rows.sort(Comparator.comparingInt((JsonObject c) -> sortType == 1 ? c.get("studyCount").getAsInt() : c.get("id").getAsInt()).reversed());
        JsonArray courses = new JsonArray();
        rows.forEach(courses::add);
        return courses;
    }
}
