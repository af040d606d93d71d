// Part of the stand-in server (see StandInServer): the endpoints of article posting and its uploads.
package standin;

import static standin.Routes.W;
import static standin.Routes.result;

import com.alibaba.fastjson.JSONObject;

class PostRoutes {

    /** Why the upload is refused: no file, or a forum the account does not administer; null if accepted. */
    static String refusal(StandInServer s, StandInServer.Request r, String mid) {
        JSONObject forum = s.find("forums", "Id", mid);
        byte[] f = r.files.get("Filedata");
        if (f == null || f.length == 0) return "请选择要上传的文件";
        return forum == null || !forum.getJSONArray("admins").contains(r.p("accountId")) ? "没有该论坛的管理权限" : null;
    }

    /** Adds a row (id under key k) to the table and serves Filedata back at url + id + its extension. */
    static synchronized JSONObject store(StandInServer s, StandInServer.Request r, String table, String k, String url) {
        int id = 1;
        for (Object o : s.table(table)) id = Math.max(id, ((JSONObject) o).getIntValue(k) + 1);
        String name = r.p("Filedata.filename");
        url += id + name.substring(name.lastIndexOf('.'));
        s.stored.put(url.substring(7), r.files.get("Filedata"));
        JSONObject row = new JSONObject(true);
        row.put(k, id);
        row.put("url", url);
        s.table(table).add(row);
        return row;
    }

    static void install(StandInServer s) {
        // A picture becomes an attachment of no article yet (tid 0); articleEdit gives it its article.
        s.route(W + "/wap/uploadArticleImg", r -> {
            String no = refusal(s, r, r.p("mid"));
            if (no != null) return result(-1, no);
            JSONObject a = store(s, r, "attachments", "id", "http://image.site.example/art/u");
            a.put("filepath", a.get("url"));
            a.put("tid", 0);
            a.put("createDate", ArticleRoutes.now());
            a.put("imgtype", 1);
            JSONObject o = result(0, "上传成功");
            o.put("data", new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("imgurl", a.remove("url")));
            return o;
        });
        s.route(W + "/Handler/UploadAudioHandler.ashx", r -> {
            String no = refusal(s, r, r.p("minsnsId"));
            JSONObject o = new JSONObject(true);
            o.put("result", no == null ? 1 : 0);
            o.put("msg", no == null ? "上传成功" : no);
            if (no == null) {
                JSONObject u = store(s, r, "uploads", "Id", "http://" + W + "/upload/audio/");
                u.put("voicetime", r.p("voicetime"));
                o.put("id", u.get("Id"));
            }
            return o;
        });
        s.route(W + "/Handler/UploadVideoHandler.ashx", r -> {
            String no = refusal(s, r, r.p("minsnsId"));
            JSONObject o = new JSONObject(true);
            o.put("result", no == null ? "ok" : "error");
            o.put("msg", no == null ? "" : no);
            if (no == null) {
                JSONObject u = store(s, r, "uploads", "Id", "http://" + W + "/upload/video/");
                o.put("Vid", u.get("Id"));
                o.put("filesrc", u.get("url"));
            }
            return o;
        });
    }
}
