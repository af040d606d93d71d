/*
 * Applies one page of users from the server to UserManagerActivity. The paging fields are copied
 * and updatePageText is called before the result check, so they change even when the request
 * fails. On "0" or "1" the users list is replaced, the adapter notified and the list scrolled to
 * the top. Any other result toasts the server's msg.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONObject;

class UserManagerLoadCallback implements Listener {

    final UserManagerActivity activity;

    UserManagerLoadCallback(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleLoadResult((JSONObject) object);
    }

    public void handleLoadResult(JSONObject object) {
        activity.loadingDialog.dismiss();
        LogUtils.logDebug("url", object.toString());
        String result = object.optString("result");
        // optInt yields 0 for an absent field, so a reply with no paging data sets the page and
        // totals to 0.
        activity.currentPage = object.optInt("page");
        activity.totalPages = object.optInt("totalpager");
        activity.totalCount = object.optInt("totalcount");
        activity.updatePageText();
        if ("0".equals(result) || "1".equals(result)) {
            activity.users.clear();
            JSONArray jsonArray = object.optJSONArray("rows");
            // The users are the first element nested inside "rows"; an empty or missing "rows"
            // gives an empty list. Unlike the comment list, an empty page shows no message.
            if (jsonArray != null && jsonArray.optJSONArray(0) != null)
                activity.users.addAll(JSON.parseArray(jsonArray.optJSONArray(0).toString(), OAuthUser.class));
            activity.adapter.notifyDataSetChanged();
            activity.listView.setSelection(0);
        } else {
            ToastUtils.showToast(activity, object.optString("msg"));  // 提示操作失败
        }
    }

}
