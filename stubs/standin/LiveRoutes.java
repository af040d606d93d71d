// Part of the stand-in server (see StandInServer): the endpoints of live broadcasts and the live cloud.
package standin;

import static standin.Routes.W;
import static standin.Routes.result;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class LiveRoutes {

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject topic(StandInServer s, StandInServer.Request r, String idKey) {
        JSONObject t = s.find("liveTopics", "Id", r.p(idKey));
        return t != null && t.getString("userId").equals(r.p("userId")) ? t : null;
    }

    static JSONArray topics(StandInServer s, String key, Object value, boolean ended) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("liveTopics")) {
            JSONObject t = (JSONObject) o;
            if (String.valueOf(value).equals(t.getString(key)) && (t.getIntValue("status") == 0) == ended) list.add(t);
        }
        return list;
    }

    /** Sets a topic's fields; answers result 1, or -1 when the topic is not the user's. */
    static JSONObject change(JSONObject t, String msg, Object... kv) {
        if (t == null) return result(-1, "直播不存在");
        for (int i = 0; i < kv.length; i += 2) t.put((String) kv[i], kv[i + 1]);
        return result(1, msg);
    }

    static JSONObject addTopic(StandInServer s, StandInServer.Request r) {
        if (s.find("liveRooms", "minisnsId", r.p("minisnsId")) == null) return result(-1, "直播间不存在");
        if (r.p("title").isEmpty()) return result(-1, "请先设置直播话题");
        JSONObject t = new JSONObject(true);
        t.put("Id", s.nextId("liveTopics"));
        t.put("minisnsId", r.i("minisnsId"));
        t.put("userId", r.i("accountId"));
        for (String k : new String[]{"title", "remark", "starttime", "endtime", "tvurl", "types", "Password", "PasswordWarn", "payfei", "coverImgUrl"})
            t.put(k, r.p(k));
        t.put("addtime", now());
        t.put("status", -1);
        t.put("modelType", r.i("modelType"));
        t.put("isrecord", r.i("isrecord"));
        t.put("isScreen", r.i("IsScreen"));
        t.put("rtmp", r.p("activityId").isEmpty() ? "rtmp://push.live.example/live/" + t.get("Id") : "");
        t.put("activityid", r.p("activityId"));
        t.put("videourl", "");
        s.table("liveTopics").add(t);
        return result(1, "创建成功");
    }

    /** The live cloud's api (api.open.letvcloud.com/live/execute), dispatched on `method`. */
    static Object cloud(StandInServer s, StandInServer.Request r) {
        String m = r.p("method");
        JSONObject a = s.find("cloudActivities", "activityId", r.p("activityId")), o = new JSONObject(true);
        if (m.endsWith(".create")) {
            a = new JSONObject(true);
            // Activity ids come from this table's size, so the first activity created is A900 and
            // the next A901. The live cloud issues ids of its own.
            a.put("activityId", "A" + (900 + s.table("cloudActivities").size()));
            a.put("activityName", r.p("activityName"));
            a.put("activityState", 0);
            a.put("needRecord", r.i("needRecord"));
            a.put("endTime", System.currentTimeMillis() / 1000 + 86400);
            a.put("userCount", 0);
            JSONObject live = new JSONObject(true);
            live.put("machine", 1);
            live.put("status", 0);
            live.put("pushUrl", "rtmp://push.letvcloud.example/live/" + a.get("activityId"));
            a.put("livesInfos", new JSONArray(java.util.Collections.singletonList(live)));
            s.table("cloudActivities").add(a);
            o.put("activityId", a.get("activityId"));
            return o;
        }
        if (a == null) {
            o.put("errCode", 1);
            o.put("errMsg", "activity not found");
            return o;
        }
        if (m.endsWith(".getPushUrl")) {
            JSONArray lives = new JSONArray();
            for (Object l : a.getJSONArray("livesInfos")) lives.add(new JSONObject().fluentPut("pushUrl", ((JSONObject) l).get("pushUrl")));
            o.put("liveNum", lives.size());
            o.put("lives", lives);
        } else if (m.endsWith(".stop")) {
            a.put("activityState", 2);
            o.put("activityId", a.get("activityId"));
        } else if (m.endsWith(".playerpage.getUrl")) {
            o.put("playPageUrl", "http://player.letvcloud.example/" + a.get("activityId"));
        } else if (m.endsWith(".getPushToken")) {
            o.put("token", "tok-" + a.get("activityId"));
        } else if (m.endsWith(".getOnlineCount")) {
            o.put("userCount", a.get("userCount"));
        } else return null;
        return o;
    }

    static void install(StandInServer s) {
        s.route(W + "/Wap/liveuser", r -> {
            JSONObject room = s.find("liveRooms", "minisnsId", r.p("mid"));
            if (room == null) return result(-1, "直播间不存在");
            JSONObject a = Routes.account(s, room.getString("userId")), creator = new JSONObject(true);
            creator.put("Id", room.get("userId"));
            creator.put("nickname", a.get("nickname"));
            creator.put("headimgurl", a.get("headmsgurl"));
            creator.put("addtime", room.get("addtime"));
            creator.put("openid", a.get("UnionId"));
            creator.put("sex", 1);
            JSONObject o = result(1, creator);
            o.put("data", room);
            return o;
        });
        s.route(W + "/wap/getlivingList", r -> result(1, "").fluentPut("rows", topics(s, "minisnsId", r.p("mid"), false)));
        s.route(W + "/Wap/livelist", r -> {
            JSONArray all = topics(s, "minisnsId", r.p("mid"), true), rows = new JSONArray();
            int size = Math.max(1, r.i("pagecount")), page = Math.max(1, r.i("page"));
            for (Object o : all) if (((JSONObject) o).getString("userId").equals(r.p("userid"))) rows.add(o);
            JSONObject o = result(1, "");
            o.put("page", page);
            o.put("totalpager", (rows.size() + size - 1) / size);
            o.put("totalcount", rows.size());
            o.put("rows", new JSONArray(java.util.Collections.singletonList(
                    new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))))));
            return o;
        });
        s.route(W + "/wap/dellive", r -> {
            JSONObject t = topic(s, r, "topics");
            if (t == null || t.getIntValue("status") != 0) return result(-1, "记录不存在");
            s.table("liveTopics").remove(t);
            return result(1, "删除成功");
        });
        s.route("vt.live.example/liveajax/changeLiveStatus", r -> {
            JSONObject t = topic(s, r, "topicId"), o = new JSONObject(true);
            o.put("isok", t != null && "endTopic".equals(r.p("type")));
            if (o.getBooleanValue("isok")) t.put("status", 0);
            else o.put("Msg", "操作失败");
            return o;
        });
        s.route(W + "/Wap/startlive", r -> change(topic(s, r, "topics"), "开始直播", "status", 1));
        s.route(W + "/Wap/stoplive", r -> change(topic(s, r, "topics"), "结束直播", "status", 0, "endtime", now()));
        s.route(W + "/wap/startrecord", r -> change(topic(s, r, "topics"), "开始录播", "isrecord", 1, "status", 1));
        s.route(W + "/wap/stoprecord", r -> change(topic(s, r, "topics"), "结束录播", "isrecord", 0, "status", 0, "endtime", now()));
        s.route(W + "/Wap/addtopic", r -> addTopic(s, r));
        s.route("www.liveapp.example/Wap/creatLiveing", r -> addTopic(s, r));
        s.route("upload.liveapp.example/wap/UploadSiteInfoLogo", r -> {
            byte[] file = r.files.get("Filedata");
            if (file == null || file.length == 0) return result(-1, "请选择图片");
            String path = "i.imghost.example/live/logo-" + (s.stored.size() + 1) + ".jpg";
            s.stored.put(path, file);
            return result(1, "").fluentPut("data", "http://" + path);
        });
        s.route(W + "/wap/crsiteinfo", r -> {
            if (s.find("liveRooms", "minisnsId", r.p("mininsnsId")) != null) return result(-1, "直播间已存在");
            if (r.p("Name").isEmpty() || r.p("LogoImg").isEmpty()) return result(-1, "请填写直播间名称和LOGO");
            JSONObject room = new JSONObject(true);
            room.put("Id", s.nextId("liveRooms"));
            room.put("minisnsId", r.i("mininsnsId"));
            room.put("userId", r.i("gid"));
            room.put("Name", r.p("Name"));
            room.put("Descript", r.p("Descript"));
            room.put("LogoImg", "http://i.imghost.example" + r.p("LogoImg"));
            room.put("addtime", now());
            s.table("liveRooms").add(room);
            return result(1, "创建直播间成功");
        });
        s.route("live.example/liveajax/app_guest_topics", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("liveTopics")) {
                JSONArray g = ((JSONObject) o).getJSONArray("guests");
                if (g != null && g.contains(r.p("uid"))) rows.add(o);
            }
            int size = Math.max(1, r.i("pagesize")), from = Math.min(rows.size(), r.i("pageindex") * size);
            return result(1, "").fluentPut("totalcount", rows.size()).fluentPut("rows", new JSONArray(rows.subList(from, Math.min(rows.size(), from + size))));
        });
        s.route(W + "/wap/InviteeLogin", r -> {
            JSONObject t = s.find("liveTopics", "Id", r.p("liveId"));
            if (t == null || !t.getString("minisnsId").equals(r.p("MinisnsId"))) return result(-1, "邀请链接无效");
            if (!t.containsKey("guests")) t.put("guests", new JSONArray());
            if (!t.getJSONArray("guests").contains(r.p("UnionId"))) t.getJSONArray("guests").add(r.p("UnionId"));
            return result(1, t.toJSONString());
        });
        String cloud = "api.open.letvcloud.com/live/";
        s.route(cloud + "execute", r -> cloud(s, r));
        s.route(cloud + "machine/*", r -> {
            JSONObject a = s.find("cloudActivities", "activityId", r.p("activityId"));
            if (a == null || r.path.endsWith("info") && !("tok-" + r.p("activityId")).equals(r.p("token"))) return null;
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"activityState", "needRecord", "endTime", "livesInfos"}) o.put(k, a.get(k));
            return o;
        });
    }
}
