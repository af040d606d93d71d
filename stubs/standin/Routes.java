// Part of the stand-in server (see StandInServer): the endpoints of the app's login and main screens.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Routes {

    static final String W = "www.site.example";

    static JSONObject result(Object code, Object msg) {
        JSONObject o = new JSONObject(true);
        o.put("result", String.valueOf(code));
        o.put("msg", msg == null ? "" : msg);
        return o;
    }

    static JSONObject login(StandInServer s, JSONObject account) {
        JSONObject user = new JSONObject(true);
        for (String k : new String[]{"loginId", "headmsgurl", "nickname", "bindPhone", "bindEmail", "memberName", "UnionId"})
            user.put(k, account.getString(k));
        JSONObject o = result(0, "登录成功");
        o.put("userinfo", user);
        JSONObject info = (JSONObject) s.db.getJSONObject("logininfo").clone();
        info.put("cksValue", "s-" + account.getString("loginId"));
        o.put("logininfo", info);
        return o;
    }

    static JSONObject account(StandInServer s, String loginId) {
        return s.find("accounts", "loginId", loginId);
    }

    static String initMessage(StandInServer s, String resource) {
        String uid = resource.replaceAll(".*uid=([^&]*).*", "$1");
        JSONObject a = s.find("accounts", "UnionId", uid);
        JSONObject m = new JSONObject(true);
        m.put("Type", "初始化");
        m.put("Msg", a == null ? "0,0,0,0" : a.getString("unread"));
        return m.toJSONString();
    }

    static void install(StandInServer s) {
        ArticleRoutes.install(s);
        PostRoutes.install(s);
        ManagerRoutes.install(s);
        PersonalRoutes.install(s);
        LiveRoutes.install(s);
        s.route(W + "/wap/LoginByAccount", r -> {
            JSONObject a = s.find("accounts", "memberName", r.p("userName"));
            if (a == null || !a.getString("password").equals(r.p("password"))) return result(-1, "用户名或密码错误");
            if (a.containsKey("firstUseUrl")) return result(-2, a.getString("firstUseUrl"));
            return login(s, a);
        });
        s.route(W + "/wap/LoginByWeiXin", r -> {
            JSONObject a = s.find("accounts", "UnionId", r.p("UnionId"));
            return a == null ? result(-1, "该微信未绑定账号") : login(s, a);
        });
        s.route(W + "/Wap/GetAppKey", r -> {
            JSONObject a = account(s, r.p("gid"));
            if (a == null) return result(-1, "无此用户");
            JSONObject o = result(1, "");
            o.put("data", a.getJSONObject("key"));
            return o;
        });
        s.route(W + "/Wap/IsAdmin", r -> {
            JSONObject f = s.find("forums", "Id", r.p("mid"));
            if (f == null || !f.getJSONArray("admins").contains(r.p("gid"))) return result(-1, "");
            return result(s.find("liveRooms", "minisnsId", f.getIntValue("Id")) != null ? 1 : 2, "");
        });
        s.route(W + "/Wap/GetMiniSnsListByApp", r -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("forums")) {
                JSONObject f = (JSONObject) o;
                if (!f.getJSONArray("admins").contains(r.p("gid"))) continue;
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"Id", "AccountId", "Name", "LogoUrl", "Notice"}) row.put(k, f.get(k));
                list.add(row);
            }
            JSONObject o = result(1, "");
            o.put("data", list);
            return o;
        });
        s.route(W + "/Wap/DelMiniSnsByApp", r -> {
            JSONObject f = s.find("forums", "Id", r.p("id"));
            if (f == null || !f.getString("AccountId").equals(r.p("gid"))) return result(-1, "无权删除");
            s.table("forums").remove(f);
            return result(1, "删除成功");
        });
        s.route("api.live.example/liveapp/getAppShareHost", r -> result(1, s.db.getString("shareHost")));
        s.route("www.forum.example/updateconfig.xml", r -> {
            JSONObject u = s.db.getJSONObject("update");
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><vzan><versioncode>" + u.get("versioncode")
                    + "</versioncode><versionname>" + u.get("versionname") + "</versionname><title>" + u.get("title")
                    + "</title><content>" + u.get("content") + "</content><isupdate>" + u.get("isupdate") + "</isupdate></vzan>";
        });
        // The download is only the four bytes that open a zip file, not a whole APK archive, so a
        // zip reader or package installer cannot open what this stub returns.
        s.route("www.forum.example/content/ForumManager.apk", r -> new byte[]{'P', 'K', 3, 4});
    }
}
