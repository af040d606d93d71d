/*
 * Runs WeChat OAuth through the Umeng social service and passes the outcome to LoginActivity. On
 * success, the profile fields go to weixinLogin; on cancel, a broadcast re-enables the login
 * screen.
 */
package cn.cyvovan.vzanmanager.wxapi;

import android.content.Intent;

import cn.cyvovan.vzanmanager.activity.LoginActivity;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Map;

/**
 * 微信授权登录：授权成功后记下微信昵称和头像（申请论坛时用），交给 LoginActivity.weixinLogin，取消时通过广播恢复登录界面
 */
public class WeiXinLoginHelper implements UMSocialService.AuthListener {
    private final LoginActivity activity;

    public WeiXinLoginHelper(LoginActivity activity) {
        this.activity = activity;
    }

    public void authorize(SHARE_MEDIA media) {
        // Passes this object as the listener, so the result arrives in onComplete or onCancel.
        UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL)
                .doOauthVerify(activity, media, this);
    }

    @Override
    public void onComplete(Map<String, String> data, SHARE_MEDIA media) {
        // Nickname and avatar url are stored before weixinLogin runs; any key missing from data
        // arrives as null.
        PreferencesHelper.saveWebChatNickName(activity, data.get("nickname"));
        PreferencesHelper.saveWebChatHeadImg(activity, data.get("headimgurl"));
        activity.weixinLogin(data.get("openid"), data.get("access_token"), data.get("refresh_token"),
                data.get("nickname"), data.get("sex"), data.get("province"), data.get("city"),
                data.get("country"), data.get("headimgurl"));
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        // The broadcast carries enable set to true and a status text that reads "authorization
        // cancelled".
        Intent intent = new Intent("cn.cyvovan.vzan.login");
        intent.putExtra("enable", true);
        intent.putExtra("loginState", "授权已取消");
        activity.sendBroadcast(intent);
    }
}
