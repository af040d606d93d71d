/*
 * Volley success listener for MainActivity's login refresh. A reply whose result is "0" has its
 * userinfo object parsed into UserInfo and its logininfo object into LoginInfo. Both are then
 * written through PreferencesHelper, with the activity as context. Any other result changes
 * nothing.
 */
package cn.cyvovan.vzanmanager.activity;

import cn.cyvovan.vzanmanager.entity.LoginInfo;
import cn.cyvovan.vzanmanager.entity.UserInfo;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

    class UserInfoRefreshListener implements Listener {

        /**
         * Used only as the Context for PreferencesHelper; this listener never touches its views.
         */
        final MainActivity activity;

        @Override
        public void onResponse(Object response) {
            // A response that is not a JSONObject throws ClassCastException here.
            handleLoginResult((JSONObject) response);
        }
    	
	    public void handleLoginResult(JSONObject response) {
	        // optString gives "" for a missing key, so a missing result counts as failure and
	        // nothing is saved.
	        if("0".equals(response.optString("result")))
			{
				// 成功
				LogUtils.logDebug("url", "login info updated");
				
				String userInfoJson = response.optString("userinfo");
				UserInfo userInfo = JSON.parseObject(userInfoJson, UserInfo.class);
				// Five separate saves, one per profile field, all read from the same parsed
				// UserInfo.
				PreferencesHelper.saveLoginId(activity, userInfo.getLoginId());
				PreferencesHelper.saveHeadImg(activity, userInfo.getHeadmsgurl());
				PreferencesHelper.saveNickName(activity, userInfo.getNickname());
				PreferencesHelper.saveBindPhone(activity, userInfo.getBindPhone());
				PreferencesHelper.saveBindEmail(activity, userInfo.getBindEmail());
				
				// The user fields are already saved, so a failure from here on still leaves them
				// updated.
				String loginInfoJson = response.optString("logininfo");
				// Parsed separately from userinfo, and the whole LoginInfo object is handed to
				// saveLoginInfo in one call.
				LoginInfo loginInfo = JSON.parseObject(loginInfoJson, LoginInfo.class);
				PreferencesHelper.saveLoginInfo(activity, loginInfo);
			}
	    }
        
        UserInfoRefreshListener(MainActivity activity) {
            this.activity = activity;
        }
        
    }
