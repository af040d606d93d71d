// Part of the stand-in server (see StandInServer): the endpoints of blocks, comments, users, rules, moderators and forum application.
package standin;

import static standin.Routes.W;
import static standin.Routes.result;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class ManagerRoutes {

    static final int PAGE = 5;
    static final String[] LOCKS = {"IsLockPost", "IsLockComment", "IsLockPraise", "IsLockReward"};

    static List<JSONObject> rows(StandInServer s, String table, Predicate<JSONObject> keep) {
        return s.table(table).stream().map(o -> (JSONObject) o).filter(keep).collect(Collectors.toList());
    }

    /** One page of the list in the shape the app reads: page, totalpager, totalcount, rows = [[...]]. */
    static JSONObject page(List<JSONObject> all, int page) {
        int pages = Math.max(1, (all.size() + PAGE - 1) / PAGE);
        page = Math.min(Math.max(page, 1), pages);
        JSONObject o = result(1, "");
        o.put("page", page);
        o.put("totalpager", pages);
        o.put("totalcount", all.size());
        JSONArray rows = new JSONArray();
        rows.add(new JSONArray(new ArrayList<Object>(all.subList((page - 1) * PAGE, Math.min(all.size(), page * PAGE)))));
        o.put("rows", rows);
        return o;
    }

    static JSONObject user(JSONObject u) {
        JSONObject o = (JSONObject) u.clone();
        o.put("UserLevelDecription", u.getIntValue("UserLevel") == 1 ? "<font color='red'>管理员</font>"
                : u.getIntValue("State") == 0 ? "<font color='gray'>黑名单</font>" : "普通用户");
        return o;
    }

    static void install(StandInServer s) {
        s.route(W + "/wap/BlockInfos", r -> {
            JSONArray data = new JSONArray();
            rows(s, "blocks", b -> b.getIntValue("MinisnsId") == r.i("MinisnsId") && b.getIntValue("PId") == r.i("FatherId")).stream()
                    .sorted(Comparator.comparingInt(b -> b.getIntValue("Sort"))).forEach(b -> {
                        JSONObject o = (JSONObject) b.clone();
                        o.put("hasNextBlock", rows(s, "blocks", c -> c.getIntValue("PId") == b.getIntValue("Id")).isEmpty() ? 0 : 1);
                        data.add(o);
                    });
            JSONObject o = result(0, "");
            o.put("data", data);
            return o;
        });
        s.route(W + "/wap/BlockInfosOper", r -> {
            JSONObject b = s.find("blocks", "Id", r.p("BlockId"));
            int op = r.i("operateType");
            if (op == 2) {
                if (b == null) return result(-1, "版块不存在");
                if (!rows(s, "blocks", c -> c.getIntValue("PId") == b.getIntValue("Id")).isEmpty()) return result(-1, "请先删除该版块下的子版块");
                s.table("blocks").remove(b);
                return result(0, "删除成功");
            }
            if (r.p("Title").isEmpty()) return result(-1, "版块名不能为空");
            JSONObject row = op == 0 ? new JSONObject(true) : b;
            if (row == null) return result(-1, "版块不存在");
            if (op == 0) {
                row.put("Id", s.nextId("blocks"));
                row.put("MinisnsId", r.i("MinisnsId"));
                row.put("PId", r.i("FatherId"));
                row.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                s.table("blocks").add(row);
            }
            row.put("Title", r.p("Title"));
            for (String k : new String[]{"Sort", "IsDefault", "IsAdmin"}) row.put(k, r.i(k));
            for (String k : LOCKS) row.put(k, Boolean.parseBoolean(r.p(k)));
            return result(0, op == 0 ? "添加成功" : "修改成功");
        });
        s.route(W + "/wap/GetArticleCommentList", r -> {
            List<JSONObject> all = rows(s, "comments", c -> c.getIntValue("MinisnsId") == r.i("id")
                    && (r.p("aid").isEmpty() || r.p("aid").equals(c.getString("ArticleId")))
                    && (r.p("uid").isEmpty() || r.p("uid").equals(c.getString("userId")))
                    && c.getString("Content").contains(r.p("content"))
                    && (r.p("state").isEmpty() || r.i("state") == c.getIntValue("State")));
            String[] names = {"", "已屏蔽", "机器检测", "", "不通过", "待审核", "已审核", "已删除"};
            return page(all.stream().map(c -> {
                JSONObject row = (JSONObject) c.clone();
                row.put("stateDescript", names[c.getIntValue("State") + 4]);
                row.put("user", user(s.find("forumUsers", "Id", c.get("userId"))).toJSONString());
                return row;
            }).collect(Collectors.toList()), r.i("page"));
        });
        s.route(W + "/wap/ArticleCommentCheckOut", r -> {
            JSONObject c = s.find("comments", "id", r.p("id"));
            if (c == null || c.getIntValue("MinisnsId") != r.i("MinisnsId")) return result(-1, "评论不存在");
            if (r.i("state") == -1) s.table("comments").remove(c);
            else c.put("State", r.i("state"));
            return result(1, "操作成功");
        });
        s.route(W + "/wap/getuserlist", r -> {
            String key = r.p("uOrderFor").equals("2") ? "CommentCount" : r.p("uOrderFor").equals("4") ? "AggregateScore"
                    : r.p("uOrderFor").equals("5") ? "CreateDate" : "ArticleCount";
            Comparator<JSONObject> by = Comparator.comparing(u -> (Comparable) u.get(key));
            List<JSONObject> all = rows(s, "forumUsers", u -> u.getIntValue("MinisnsId") == r.i("id")
                    && (r.p("uWd").isEmpty() || u.getString("Id").equals(r.p("uWd")) || u.getString("Nickname").contains(r.p("uWd")))
                    && (r.i("ulvl") == -1 || (r.i("ulvl") == 1 ? u.getIntValue("UserLevel") == 1 : u.getIntValue("State") == 0)));
            all.sort(r.i("uOrderType") == 1 ? by : by.reversed());
            return page(all.stream().map(ManagerRoutes::user).collect(Collectors.toList()), r.i("page"));
        });
        s.route(W + "/Wap/UserCheck", r -> {
            JSONObject u = s.find("forumUsers", "Id", r.p("id"));
            if (u == null) return result(-1, "用户不存在");
            u.put("State", r.i("state"));
            return result(1, r.i("state") == 0 ? "已拉黑" : "已取消黑名单");
        });
        s.route(W + "/Wap/AlterUserAdmin", r -> {
            JSONObject u = s.find("forumUsers", "Id", r.p("uId"));
            if (u == null) return result(-1, "用户不存在");
            u.put("UserLevel", r.i("uLevel"));
            return result(1, r.i("uLevel") == 1 ? "已设为管理员" : "已取消管理员");
        });
        s.route(W + "/Wap/UpdateUserInfo", r -> {
            JSONObject u = s.find("forumUsers", "Id", r.p("id"));
            if (u == null) return result(-1, "用户不存在");
            if (r.i("IntegrateScore") > r.i("AggregateScore")) return result(-1, "兑换积分不能大于等级积分");
            u.put("Nickname", r.p("Nickname"));
            u.put("Sex", r.i("Sex") == 2 ? "女" : "男");
            u.put("AggregateScore", r.i("AggregateScore"));
            u.put("IntegrateScore", r.i("IntegrateScore"));
            u.put("Headimgurl", r.p("Headimgurl"));
            return result(1, "修改成功");
        });
        s.route("www.app-files.example/wap/attachment", r -> {
            if (!r.files.containsKey("Filedata")) return result(-1, "没有文件");
            String path = "image.site.example/logo/" + (s.stored.size() + 1) + ".jpg";
            s.stored.put(path, r.files.get("Filedata"));
            JSONObject o = result(1, "");
            o.put("data", "http://" + path);
            return o;
        });
        s.route(W + "/Wap/GetMinisnsRule", r -> {
            JSONObject rule = s.find("rules", "MinisnsId", r.p("id"));
            if (rule == null) return result(-1, "论坛不存在");
            JSONObject o = result(1, "");
            o.put("rows", new JSONArray().fluentAdd(new JSONArray().fluentAdd(rule)));
            return o;
        });
        s.route(W + "/Wap/AlterMinisnsRule", r -> {
            JSONObject rule = s.find("rules", "MinisnsId", r.p("minisnsId"));
            if (rule == null) return result(-1, "论坛不存在");
            for (String k : new String[]{"OrderRule", "ShowTimeType", "ShowTimeRule"}) rule.getJSONObject("minisns").put(k + "E", r.i(k));
            for (String k : new String[]{"PostRule", "ShowArticleType", "IsReward"}) rule.getJSONObject("minisns").put(k, r.i(k));
            rule.getJSONObject("minisns").put("IsOpenPayRead", Boolean.parseBoolean(r.p("IsOpenPayRead")));
            rule.getJSONObject("minisnsConfig").put("IsShowLogo", Boolean.parseBoolean(r.p("IsShowLogo")));
            for (String k : new String[]{"IsShowNoneType", "IsNeedPosition"}) rule.getJSONObject("minisnsConfig").put(k, r.i(k));
            return result(1, "保存成功");
        });
        s.route("www.app-portal.example/wap/AddMinisnsByApp", r -> {
            if (Routes.account(s, r.p("gid")) == null) return result(-1, "请先登录");
            if (r.p("txtminisns").isEmpty() || s.find("forums", "Name", r.p("txtminisns")) != null) return result(-1, "论坛名称为空或已存在");
            JSONObject f = new JSONObject(true);
            f.put("Id", s.nextId("forums"));
            f.put("AccountId", r.p("gid"));
            f.put("Name", r.p("txtminisns"));
            f.put("LogoUrl", r.p("logoUrl"));
            f.put("Notice", r.p("txtnotice"));
            f.put("admins", new JSONArray().fluentAdd(r.p("gid")));
            s.table("forums").add(f);
            return result(1, "申请成功");
        });
    }
}
