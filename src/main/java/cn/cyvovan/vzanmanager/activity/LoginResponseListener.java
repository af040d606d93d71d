/*
 * Handles the JSON body of a login request made from LoginActivity, branching on the "result"
 * string. On "0" it saves the login type, user fields, credentials and login info to preferences,
 * then posts message 1 to the activity's handler 50 ms later to open the main screen. Each failure
 * code re-enables both the login button and the WeChat area and restores their labels. "-2" shows
 * a non-empty "msg" through activity.showMessage, and the other failures show it as a toast.
 */
package cn.cyvovan.vzanmanager.activity;

import cn.cyvovan.vzanmanager.entity.LoginInfo;
import cn.cyvovan.vzanmanager.entity.UserInfo;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;

import org.json.JSONObject;

class LoginResponseListener implements Listener {

	private final String loginType;
	private final String password;

	final LoginActivity activity;

	LoginResponseListener(LoginActivity loginActivity, String loginType, String loginPassword) {
		this.activity = loginActivity;
		this.loginType = loginType;
		this.password = loginPassword;
	}

	@Override
	public void onResponse(Object response) {
		handleLoginResult((JSONObject) response);
	}

	/**
	 * A missing "result" becomes an empty string through optString and falls into the final else,
	 * so unknown or absent codes are treated like "-1".
	 */
	public void handleLoginResult(JSONObject response) {
		// only the result code is logged; the body carries login data
		LogUtils.logDebug("url", response.optString("result"));
		String recode = response.optString("result");
		// The type is saved first, followed by the parsed userinfo fields and the password the
		// user typed, so all of them are in preferences before the success message is queued.
		if ("0".equals(recode)) {
			PreferencesHelper.saveLoginType(activity, loginType);
			UserInfo user = JSON.parseObject(response.optString("userinfo"), UserInfo.class);
			PreferencesHelper.saveIsLogin(activity, true);
			PreferencesHelper.saveLoginId(activity, user.getLoginId());
			PreferencesHelper.saveHeadImg(activity, user.getHeadmsgurl());
			PreferencesHelper.saveNickName(activity, user.getNickname());
			PreferencesHelper.saveBindPhone(activity, user.getBindPhone());
			PreferencesHelper.saveBindEmail(activity, user.getBindEmail());
			PreferencesHelper.saveUserCredentials(activity, user.getMemberName(), password);
			PreferencesHelper.saveUid(activity, user.getUnionId());
			LoginInfo logininfo = JSON.parseObject(response.optString("logininfo"), LoginInfo.class);
			PreferencesHelper.saveLoginInfo(activity, logininfo);
			activity.handler.sendEmptyMessageDelayed(1, 50);
		} else if ("-1".equals(recode)) {
			activity.loginButton.setEnabled(true);
			activity.weixinLayout.setEnabled(true);
			activity.loginButton.setText("登 陆");
			activity.statusText.setText("微信登陆");
			ToastUtils.showToast(activity, response.optString("msg"));
		} else if ("-2".equals(recode)) {
			activity.loginButton.setEnabled(true);
			activity.weixinLayout.setEnabled(true);
			activity.loginButton.setText("登 陆");
			activity.statusText.setText("微信登陆");
			String msg = response.optString("msg");
			if (msg != null && !"".equals(msg)) {
				activity.showMessage(msg);
			} else {
				ToastUtils.showToast(activity, response.optString("msg"));
			}
		} else {
			activity.loginButton.setEnabled(true);
			activity.weixinLayout.setEnabled(true);
			activity.loginButton.setText("登 陆");
			activity.statusText.setText("微信登陆");
			ToastUtils.showToast(activity, response.optString("msg"));
		}
	}

}
