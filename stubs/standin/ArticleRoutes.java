// Part of the stand-in server (see StandInServer): the endpoints of article management and paid reading.
// Articles live in "articles" (seed-articles.json), their pictures in "attachments" (tid = article id);
// their authors are the forum's users ("forumUsers") and blocks the forum's "blocks" table.
package standin;

import static standin.Routes.W;
import static standin.Routes.result;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class ArticleRoutes {

    static final int PAGE = 5;

    static List<JSONObject> rows(StandInServer s, String table, Predicate<JSONObject> keep) {
        return s.table(table).stream().map(o -> (JSONObject) o).filter(keep).collect(Collectors.toList());
    }

    /** An article as the app reads it: strings never null, User as JSON text, ImgurlList from its attachments. */
    static JSONObject out(StandInServer s, JSONObject a) {
        JSONObject o = (JSONObject) a.clone();
        for (String k : new String[]{"Title", "RecordList", "VideoList", "AuditTime", "Ip"}) o.putIfAbsent(k, "");
        JSONObject block = s.find("blocks", "Id", a.get("ArticleTypeId"));
        o.put("TypeName", block == null ? "" : block.getString("Title"));
        o.put("User", ManagerRoutes.user(author(s, a)).toJSONString());
        o.put("ImgurlList", rows(s, "attachments", i -> i.getIntValue("tid") == a.getIntValue("Id"))
                .stream().map(i -> i.getString("filepath")).collect(Collectors.joining(",")));
        return o;
    }

    /** The author's user record in the article's forum; an admin posting where they have none yet is shown from the account. */
    static JSONObject author(StandInServer s, JSONObject a) {
        for (JSONObject u : rows(s, "forumUsers", u -> u.getString("Id").equals(a.getString("UserId")) && u.getIntValue("MinisnsId") == a.getIntValue("MinisnsId")))
            return u;
        JSONObject account = Routes.account(s, a.getString("UserId"));
        return new JSONObject(true).fluentPut("Id", a.get("UserId")).fluentPut("Nickname", account.get("nickname"))
                .fluentPut("Headimgurl", account.get("headmsgurl")).fluentPut("UserLevel", 1).fluentPut("State", 1).fluentPut("CreateDate", "");
    }

    static JSONObject article(StandInServer s, int minisnsId, String id) {
        JSONObject a = s.find("articles", "Id", id);
        return a != null && a.getIntValue("MinisnsId") == minisnsId ? a : null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void install(StandInServer s) {
        s.route(W + "/wap/getarticlelist/*", r -> {
            int mid = Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
            int state = r.i("state"), top = r.i("top"), hot = r.i("hot"), type = r.i("categoryId");
            List<JSONObject> all = rows(s, "articles", a -> a.getIntValue("MinisnsId") == mid
                    && (state == -999 ? a.getIntValue("State") != -1 : a.getIntValue("State") == state)
                    && (r.p("artid").isEmpty() || r.p("artid").equals(a.getString("Id")))
                    && (r.p("uid").isEmpty() || r.p("uid").equals(a.getString("UserId")))
                    && a.getString("Content").contains(r.p("content"))
                    && (type == 0 || a.getIntValue("ArticleTypeId") == type)
                    && (top == -1 || (a.getIntValue("IsTop") > 0 ? 1 : 0) == top)
                    && (hot == -1 || a.getIntValue("IsHot") == hot)
                    && (r.p("atype").isEmpty() || a.getIntValue("IsGuerdon") == r.i("atype")));
            all.sort((a, b) -> b.getIntValue("Id") - a.getIntValue("Id"));
            int pages = Math.max(1, (all.size() + PAGE - 1) / PAGE), page = Math.min(Math.max(r.i("page"), 1), pages);
            JSONArray list = new JSONArray();
            for (JSONObject a : all.subList((page - 1) * PAGE, Math.min(all.size(), page * PAGE))) list.add(out(s, a));
            JSONObject o = result(1, "");
            o.put("page", page);
            o.put("totalpager", pages);
            o.put("totalcount", all.size());
            o.put("rows", new JSONArray(Arrays.asList((Object) list)));
            return o;
        });
        s.route(W + "/Wap/AlterArticleState", r -> {
            JSONObject a = article(s, r.i("MinisnsId"), r.p("artId"));
            if (a == null) return result(-1, "帖子不存在");
            if (r.i("state") != 10) a.put("State", r.i("state"));
            a.put("Sort", r.i("sort"));
            a.put("IsTop", r.i("top"));
            a.put("IsHot", r.i("hot"));
            for (String k : new String[]{"IsLockComment", "IsLockPraise", "IsLockReward"}) a.put(k, "checked".equals(r.p("i" + k.substring(1))));
            a.put("AuditTime", now());
            return result(1, "设置成功");
        });
        s.route(W + "/wap/GetArticleTypeList", r -> {
            JSONArray data = new JSONArray();
            for (JSONObject b : rows(s, "blocks", b -> b.getIntValue("MinisnsId") == r.i("minisnsId"))) {
                JSONObject o = new JSONObject(true);
                o.put("Id", b.get("Id"));
                o.put("Title", b.get("Title"));
                data.add(o);
            }
            JSONObject o = result(0, "");
            o.put("data", data);
            return o;
        });
        s.route(W + "/wap/GetArticleModel", r -> {
            JSONObject a = article(s, r.i("minisnsId"), r.p("id"));
            if (a == null) return result(-1, "帖子不存在");
            JSONObject row = new JSONObject(true);
            row.put("article", out(s, a));
            row.put("AttachmentList", new JSONArray(new ArrayList<Object>(rows(s, "attachments", i -> i.getIntValue("tid") == a.getIntValue("Id")))));
            JSONObject o = result(1, "");
            o.put("rows", new JSONArray(Arrays.asList((Object) row)));
            return o;
        });
        // Edits the article "haid"; without it, adds a new article (the posting screen).
        s.route(W + "/wap/articleEdit", r -> {
            JSONObject f = s.find("forums", "Id", r.p("minisnsId"));
            if (f == null || !f.getJSONArray("admins").contains(r.p("accountId"))) return result(-1, "无权操作");
            if (r.p("content").trim().isEmpty()) return result(-1, "内容不能为空");
            boolean add = r.p("haid").isEmpty();
            JSONObject a = add ? new JSONObject(true) : article(s, r.i("minisnsId"), r.p("haid"));
            if (a == null) return result(-1, "帖子不存在");
            if (add) {
                a.put("Id", s.nextId("articles"));
                a.put("MinisnsId", r.i("minisnsId"));
                a.put("UserId", r.i("accountId"));
                a.put("CreateDate", now());
                a.put("State", 2);
                s.table("articles").add(a);
            }
            a.put("Content", r.p("content"));
            a.put("Title", r.p("txtTitle"));
            a.put("IsAdv", r.i("hisAdv"));
            a.put("ArticleTypeId", r.i("selType"));
            a.put("RecordList", r.p("audioid"));
            a.put("VideoIds", r.i("Vid"));
            a.put("VideoList", r.p("vUrl"));
            List<String> ids = Arrays.asList(r.p("articleImglist").split(","));
            for (JSONObject i : rows(s, "attachments", i -> ids.contains(i.getString("id")) || i.getIntValue("tid") == a.getIntValue("Id")))
                i.put("tid", ids.contains(i.getString("id")) ? a.getIntValue("Id") : 0);
            return result(0, add ? "发表成功" : "修改成功");
        });
    }
}
