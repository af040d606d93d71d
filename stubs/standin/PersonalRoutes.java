// Part of the stand-in server (see StandInServer): the endpoints of personal-centre screens.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static standin.Routes.W;
import static standin.Routes.result;

class PersonalRoutes {

    interface Change {
        JSONObject apply(StandInServer.Request r, JSONObject account);
    }

    /** Routes a change of the signed-in account (accountId = its loginId). */
    static void account(StandInServer s, String path, Change c) {
        s.route(W + "/PersonalCenter/" + path, r -> {
            JSONObject a = Routes.account(s, r.p("accountId"));
            return a == null ? result(-1, "无此用户") : c.apply(r, a);
        });
    }

    /** Binds (requestType 1) or changes (2) the account's phone or email, unused by other accounts. */
    static JSONObject bind(StandInServer s, StandInServer.Request r, JSONObject a, String field, String value) {
        if (value.isEmpty()) return result(-1, "不能为空");
        if (a.getString(field).isEmpty() != (r.i("requestType") == 1)) return result(-1, r.i("requestType") == 1 ? "已绑定,请修改" : "尚未绑定");
        JSONObject other = s.find("accounts", field, value);
        if (other != null && other != a) return result(-1, "已被其他账号绑定");
        a.put(field, value);
        return result(1, r.i("requestType") == 1 ? "绑定成功" : "修改成功");
    }

    static void install(StandInServer s) {
        account(s, "changeNickName", (r, a) -> {
            if (r.p("nickname").trim().isEmpty()) return result(-1, "昵称不能为空");
            a.put("nickname", r.p("nickname"));
            return result(1, "修改成功");
        });
        account(s, "bindPhone", (r, a) -> r.p("phone").matches("1[34578]\\d{9}") ? bind(s, r, a, "bindPhone", r.p("phone")) : result(-1, "手机号码格式错误"));
        account(s, "bindEmail", (r, a) -> r.p("email").contains("@") ? bind(s, r, a, "bindEmail", r.p("email")) : result(-1, "邮箱格式错误"));
        account(s, "changeAccount", (r, a) -> {
            String name = r.p("newAccount");
            if (!name.matches("[a-zA-Z0-9]{6,}")) return result(-1, "账号格式错误");
            if (r.i("changeType") != 1 && !a.getString("password").equals(r.p("password"))) return result(-1, "密码错误");
            JSONObject other = s.find("accounts", "memberName", name);
            if (other != null && other != a) return result(-1, "账号已存在");
            a.put("memberName", name);
            return result(1, "修改成功");
        });
        account(s, "changePassword", (r, a) -> {
            if (!a.getString("password").equals(r.p("oldPass"))) return result(-1, "原密码错误");
            if (r.p("newPass").isEmpty()) return result(-1, "新密码不能为空");
            a.put("password", r.p("newPass"));
            return result(1, "修改成功");
        });
        account(s, "feedback", (r, a) -> {
            if (r.p("feedbackMsg").isEmpty() || r.p("contact").isEmpty()) return result(-1, "留言内容和联系方式不能为空");
            JSONObject f = new JSONObject(true);
            f.put("Id", s.nextId("feedback"));
            f.put("accountId", a.getString("loginId"));
            for (String k : new String[]{"feedbackMsg", "contact", "phoneModel", "systemVersion", "appVersion"}) f.put(k, r.p(k));
            s.table("feedback").add(f);
            return result(1, "留言成功");
        });
        // Without cashCount: the income of the account's forums; with it: a withdrawal from one forum's balance.
        s.route(W + "/wap/MinisnsIncome", r -> {
            JSONObject a = Routes.account(s, r.p("accountId"));
            if (a == null) return result(-1, "无此用户");
            JSONArray mine = new JSONArray();
            for (Object o : s.table("income"))
                if (s.find("forums", "Id", ((JSONObject) o).get("MinisnsId")).getString("AccountId").equals(a.getString("loginId"))) mine.add(o);
            if (r.p("cashCount").isEmpty()) {
                JSONObject o = result(1, "");
                o.put("data", mine);
                return o;
            }
            JSONObject in = null;
            for (Object o : mine) if (((JSONObject) o).getString("MinisnsId").equals(r.p("minisnsId"))) in = (JSONObject) o;
            if (in == null) return result(-1, "论坛不存在");
            if (r.i("cashCount") < 100 || r.i("cashCount") > in.getIntValue("Balance")) return result(-1, "余额不足");
            in.put("Balance", in.getIntValue("Balance") - r.i("cashCount"));
            in.put("Withdrawn", in.getIntValue("Withdrawn") + r.i("cashCount"));
            return result(1, "提现申请成功");
        });
    }
}
