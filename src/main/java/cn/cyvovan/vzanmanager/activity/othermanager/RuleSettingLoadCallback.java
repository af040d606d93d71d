/*
 * Loads forum rule settings into RuleSettingManagerActivity. On "0" or "1" it takes the first
 * object of the first array inside "rows" and parses its "minisns" and "minisnsConfig" strings
 * into entities. It then shows the scroll view, hides the hint and calls bindSettings. Any other
 * result puts the server's msg into both the hint text and a toast.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import android.view.View;

import cn.cyvovan.vzanmanager.entity.backgroup.Minisns;
import cn.cyvovan.vzanmanager.entity.backgroup.MinisnsConfig;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONArray;
import org.json.JSONObject;

class RuleSettingLoadCallback implements Listener {

    final RuleSettingManagerActivity activity;

    RuleSettingLoadCallback(RuleSettingManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        handleLoadResult((JSONObject) object);
    }

    public void handleLoadResult(JSONObject object) {
        activity.loadingDialog.dismiss();
        String result = object.optString("result");
        if ("0".equals(result) || "1".equals(result)) {
            JSONArray jsonArray = object.optJSONArray("rows");
            // A successful reply must carry an object at rows[0][0]. A missing level throws
            // NullPointerException, and a value of the wrong type throws ClassCastException.
            JSONArray subArray = (JSONArray) jsonArray.opt(0);
            JSONObject innerObject = (JSONObject) subArray.opt(0);
            activity.minisns = JSON.parseObject(innerObject.optString("minisns"), Minisns.class);
            activity.minisnsConfig = JSON.parseObject(innerObject.optString("minisnsConfig"), MinisnsConfig.class);
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.hintText.setVisibility(View.GONE);
            activity.bindSettings();
        } else {
            activity.hintText.setText(object.optString("msg"));
            ToastUtils.showToast(activity.getApplication(), object.optString("msg")); // 提示操作失败
        }
    }

}
