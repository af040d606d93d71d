/*
 * Static helpers that read and write app state in several private SharedPreferences files:
 * update_tip, record_len, login_info, key_info, user_info, my_setting_pref and edit_article_info.
 * Each call opens its file by name, so a setter and its getter must agree on both file and key,
 * and key names do not always match method names. Every write ends with a synchronous commit. Each
 * getter supplies its own default when the key is missing. The user name and password go through
 * DesUtils on the way in and out.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.cyvovan.vzanmanager.entity.LoginInfo;
import cn.cyvovan.vzanmanager.entity.backgroup.KeyInfo;

public class PreferencesHelper {
	public static Context appContext = null;

	/**
	 * 保存最新版本号
	 *
	 * @param context
	 * @param versionCode
	 */
	public static void saveVersionCode(Context context, int versionCode) {
		// Read back by getVersionCode, which returns 1 until a value has been saved.
		SharedPreferences sp = context.getSharedPreferences("update_tip",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("versioncode", versionCode);
		editor.commit();
	}

	/**
	 * 保存录音长度
	 *
	 * @param context
	 * @param id
	 * @param len
	 */
	public static void saveRecordLength(Context context, int id, int len) {
		// Keyed by the decimal form of id, so id 7 is stored under "7". getRecordLength returns 0
		// for an id never saved.
		SharedPreferences sp = context.getSharedPreferences("record_len",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(String.valueOf(id), len);
		editor.commit();
	}

	/**
	 * 保存应用个页面的地址
	 *
	 * @param context
	 * @param loginInfo
	 */
	public static void saveLoginInfo(Context context, LoginInfo loginInfo) {
		SharedPreferences sp = context.getSharedPreferences("login_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// All eleven values are written in one commit, so getLoginUrl sees a consistent set. Under
		// SharedPreferences rules a null value removes its key, and getLoginUrl then falls back to
		// that key's default.
		editor.putString("cksKey", loginInfo.getCksKey());
		editor.putString("cksValue", loginInfo.getCksValue());
		editor.putString("homeurl", loginInfo.getHomeurl());
		editor.putString("managerurl", loginInfo.getManagerurl());
		editor.putString("recycleArticle", loginInfo.getRecycleArticle());
		editor.putString("topArticle", loginInfo.getTopArticle());
		editor.putString("hotArticle", loginInfo.getHotArticle());
		editor.putString("flowCounter", loginInfo.getFlowCounter());
		editor.putString("blockManager", loginInfo.getBlockManager());
		editor.putString("advertisement", loginInfo.getAdvertisement());
		editor.putString("publicAccountManager",loginInfo.getPublicAccountManager());
		editor.commit();
	}

	/**
	 * 保存秘钥的相关信息
	 *
	 * @param context
	 * @param keyInfo
	 */
	public static void saveKeyInfo(Context context, KeyInfo keyInfo) {
		SharedPreferences sp = context.getSharedPreferences("key_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Key names differ from the getters on KeyInfo. The app secret is stored under "secretKey"
		// and the app key under "uuid", and getSecretKey and getUuid read them back. The same file
		// also holds "host" from saveHost, which this commit leaves untouched.
		editor.putString("userid", keyInfo.getUserid());
		editor.putString("secretKey", keyInfo.getAppsecret());
		editor.putString("uuid", keyInfo.getAppkey());
		editor.commit();
	}

	/**
	 * 保存用户登录类型
	 *
	 * @param context
	 * @param userType
	 */
	public static void saveLoginType(Context context, String userType) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// putString returns the editor, which allows the chained commit. The user_info file is
		// shared by most of the user-related setters below.
		editor.putString("loginType", userType).commit();
	}

	/**
	 * 保存用户名、密码等信息
	 *
	 * @param context
	 * @param userName
	 * @param userPass
	 */
	public static void saveUserCredentials(Context context, String userName, String userPass) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Both values are encrypted before either is put, so a failure in either encryption means
		// neither new value is written. The catch then removes any stored pair, so old credentials
		// do not survive a failed save.
		try {
            /*对用户名和密码进行加密*/
			String encryptedName = DesUtils.encrypt(userName);
			String encryptedPass = DesUtils.encrypt(userPass);
			editor.putString("userName", encryptedName);
			editor.putString("userPass", encryptedPass);
		} catch(Exception e) {
			editor.remove("userName");
			editor.remove("userPass");
			e.printStackTrace();
		}
		// Runs on both the success and the failure path, so the removals in the catch are also
		// persisted.
		editor.commit();
	}

	/**
	 * 保存是否为登录状态
	 *
	 * @param context
	 * @param isLogin
	 */
	public static void saveIsLogin(Context context, boolean isLogin) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isLogin", isLogin).commit();
	}

	/**
	 * 判断是否为登录状态
	 *
	 * @param context
	 */
	public static boolean isLogin(Context context) {
		// Returns false until saveIsLogin(context, true) has been called.
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
				.getBoolean("isLogin", false);
	}

	/**
	 * 获取录音长度
	 *
	 * @param context
	 * @param id
	 */
	public static int getRecordLength(Context context, int id) {
		SharedPreferences sp = context.getSharedPreferences("record_len",
				Context.MODE_PRIVATE);
		// Same decimal-string key as saveRecordLength.
		return sp.getInt(String.valueOf(id), 0);
	}

	/**
	 * 获取用户登录类型
	 *
	 * @param context
	 */
	public static String getLoginType(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Empty string when no login type has been saved.
		return sp.getString("loginType", "");
	}

	/**
	 * 保存用户的uid
	 *
	 * @param context
	 * @param uid
	 */
	public static void saveUid(Context context, String uid) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("uid", uid).commit();
	}

	/**
	 * 是否在有新通知来时有声音提示
	 *
	 * @param context
	 * @param ishint
	 */
	public static void saveHintSound(Context context, boolean ishint) {
		SharedPreferences sp = context.getSharedPreferences("my_setting_pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Read back by isHintSound, which defaults to true.
		editor.putBoolean("hint_sound", ishint).commit();
	}

	/**
	 * 获取用户的uid
	 *
	 * @param context
	 */
	public static String getUid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Falls back to a fixed literal when no uid has been saved, so callers never get null or
		// empty from a missing key.
		return sp.getString("uid", "888888");
	}

	/**
	 * 保存登录ID
	 *
	 * @param context
	 * @param loginId
	 */
	public static void saveLoginId(Context context, String loginId) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("loginId", loginId).commit();
	}

	/**
	 * 是否在新消息来时显示我相关的提示
	 *
	 * @param context
	 * @param ishint
	 */
	public static void saveHintRelateToMe(Context context, boolean ishint) {
		SharedPreferences sp = context.getSharedPreferences("my_setting_pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("hint_relate_to_me", ishint).commit();
	}

	/**
	 * 获取用户的登录名
	 *
	 * @param context
	 */
	public static String getUserName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		String name = "";
		// A decryption exception is printed and swallowed, and the method returns the empty
		// string, so callers cannot tell a failure from an unset name.
		try {
            /*对用户名进行解密*/
			name = DesUtils.decrypt(sp.getString("userName", ""));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * 保存HeadImg头像
	 *
	 * @param context
	 * @param headImg
	 */
	public static void saveHeadImg(Context context, String headImg) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("headImg", headImg).commit();
	}

	/**
	 * 是否在新消息来时显示社区相关的提示
	 *
	 * @param context
	 * @param ishint
	 */
	public static void saveHintRelateToSns(Context context, boolean ishint) {
		SharedPreferences sp = context.getSharedPreferences("my_setting_pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("hint_relate_to_sns", ishint).commit();
	}

	/**
	 * 获取用户登录密码
	 *
	 * @param context
	 */
	public static String getUserPass(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		String pass = "";
		try {
			// Same handling as getUserName: any decryption exception yields the empty string.
			pass = DesUtils.decrypt(sp.getString("userPass", ""));
		} catch(Exception e) {
			e.printStackTrace();
		}
		return pass;
	}

	/**
	 * 保存用户昵称
	 *
	 * @param context
	 * @param nickName
	 */
	public static void saveNickName(Context context, String nickName) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("nickName", nickName).commit();
	}

	/**
	 * 获取用户的登录id
	 *
	 * @param context
	 */
	public static String getLoginId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Fixed placeholder returned when no login id has been stored.
		return sp.getString("loginId", "0000-0000-0000-0000");
	}

	/**
	 * 保存微信昵称
	 *
	 * @param context
	 * @param webChatNickName
	 */
	public static void saveWebChatNickName(Context context, String webChatNickName) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("webChatNickName", webChatNickName).commit();
	}

	/**
	 * 获取用户头像
	 *
	 * @param context
	 */
	public static String getHeadImg(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Returns a fixed image URL when no head image has been saved.
		return sp.getString("headImg","http://image.jianke.com/memberavatar/f187556b-9594-4390-88f2-083737c99482.jpg");
	}

	/**
	 * 保存记录微信头像
	 *
	 * @param context
	 * @param webChatHeadImg
	 */
	public static void saveWebChatHeadImg(Context context, String webChatHeadImg) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("webchat_headImg", webChatHeadImg).commit();
	}

	/**
	 * 获取用户昵称
	 *
	 * @param context
	 */
	public static String getNickName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Returns a fixed default nickname when none has been saved.
		return sp.getString("nickName", "Hubly会员");
	}

	/**
	 * 保存绑定的手机号码
	 *
	 * @param context
	 * @param bindPhone
	 */
	public static void saveBindPhone(Context context, String bindPhone) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bindPhone", bindPhone).commit();
	}

	/**
	 * 获取微信昵称
	 *
	 * @param context
	 */
	public static String getWebChatNickName(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getString("webChatNickName", "");
	}

	/**
	 * 保存绑定邮箱
	 *
	 * @param context
	 * @param bindEmail
	 */
	public static void saveBindEmail(Context context, String bindEmail) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bindEmail", bindEmail).commit();
	}

	/**
	 * 获取微信头像
	 *
	 * @param context
	 */
	public static String getWebChatHeadImg(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getString("webchat_headImg", "");
	}

	/**
	 * 返回各个页面的URL地址
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getLoginUrl(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("login_info",
				Context.MODE_PRIVATE);
		// Each branch reads the stored key with the same name and returns its own fallback if that
		// key is absent. For example, "homeurl" gives the built-in home URL before saveLoginInfo
		// runs and the saved value after. A null key throws NullPointerException here because
		// equals is called on it.
		if (key.equals("cksKey"))
			return sp.getString("cksKey", "");
		else if (key.equals("cksValue"))
			return sp.getString("cksValue", "");
		else if (key.equals("homeurl"))
			return sp.getString("homeurl", "http://community.example/total/index");
		else if (key.equals("managerurl"))
			return sp.getString("managerurl", "http://www.community.example/member/default");
		else if (key.equals("recycleArticle"))
			return sp.getString("recycleArticle", "http://www.community.example/article/recycle?Id=1790&typeId=0&page=1");
		else if (key.equals("topArticle"))
			return sp.getString("topArticle", "http://www.community.example/articles/1790-0-1?artId=&state=-1&hot=-1&top=1&uid=&content=");
		else if (key.equals("hotArticle"))
			return sp.getString("hotArticle", "http://www.community.example/articles/1790-0-1?artId=&state=-1&hot=1&top=-1&uid=&content=");
		else if (key.equals("flowCounter"))
			return sp.getString("flowCounter", "http://community.example/p/i");
		else if (key.equals("blockManager"))
			return sp.getString("blockManager", "http://community.example/total/index");
		else if (key.equals("advertisement"))
			return sp.getString("advertisement", "http://www.community.example/Advert/index");
		else if (key.equals("publicAccountManager"))
			return sp.getString("publicAccountManager","http://www.community.example/WxMenu/index");
		// Reached for any key outside the eleven names above, for example "foo", so unknown keys
		// give an empty string rather than an error.
		return "";
	}

	/**
	 * 获取手机号码
	 *
	 * @param context
	 */
	public static String getBindPhone(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getString("bindPhone", "");
	}

	/**
	 * 保存编辑的文章  草稿的json数据
	 *
	 * @param context
	 * @param article
	 */
	public static void saveEditArticle(Context context, String article) {
		// Only one draft slot exists, so each save replaces the previous draft. getEditArticle
		// returns an empty string when there is none.
		SharedPreferences sp = context.getSharedPreferences(
				"edit_article_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("article", article).commit();
	}

	/**
	 * 获取邮箱地址
	 *
	 * @param context
	 */
	public static String getBindEmail(Context context) {
		SharedPreferences sp = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		return sp.getString("bindEmail", "");
	}

	/**
	 * 保存主机域名
	 *
	 * @param context
	 * @param host
	 */
	public static void saveHost(Context context, String host) {
		SharedPreferences sp = context.getSharedPreferences("key_info",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Kept in key_info next to the key data. getHost returns its built-in fallback until this
		// has been called.
		editor.putString("host", host).commit();
	}

	/**
	 * 获取编辑文章的草稿json数据
	 *
	 * @param context
	 */
	public static String getEditArticle(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				"edit_article_info", Context.MODE_PRIVATE);
		return sp.getString("article", "");
	}

	/**
	 * 是否在新消息来时播放声音
	 *
	 * @param context
	 */
	public static boolean isHintSound(Context context) {
		SharedPreferences sp = context.getSharedPreferences("my_setting_pref",
				Context.MODE_PRIVATE);
		// Defaults to true, so sound hints stay on until they are explicitly saved as false. The
		// two checks below follow the same rule.
		return sp.getBoolean("hint_sound", true);
	}

	/**
	 * 是否显示与我相关的提示
	 *
	 * @param context
	 */
	public static boolean isHintRelateToMe(Context context) {
		SharedPreferences sp = context.getSharedPreferences("my_setting_pref",
				Context.MODE_PRIVATE);
		return sp.getBoolean("hint_relate_to_me", true);
	}

	/**
	 * 是否显示社区相关的提示
	 *
	 * @param context
	 */
	public static boolean isHintRelateToSns(Context context) {
		SharedPreferences sp = context.getSharedPreferences("my_setting_pref",
				Context.MODE_PRIVATE);
		return sp.getBoolean("hint_relate_to_sns", true);
	}

	/**
	 * 获取用户ID
	 *
	 * @param context
	 */
	public static String getUserId(Context context) {
		SharedPreferences sp = context.getSharedPreferences("key_info",
				Context.MODE_PRIVATE);
		// The "userid" key is written only by saveKeyInfo.
		return sp.getString("userid", "");
	}

	/**
	 * 获取秘钥
	 *
	 * @param context
	 */
	public static String getSecretKey(Context context) {
		SharedPreferences sp = context.getSharedPreferences("key_info",
				Context.MODE_PRIVATE);
		return sp.getString("secretKey", "");
	}

	/**
	 * 获取UUID
	 *
	 * @param context
	 */
	public static String getUuid(Context context) {
		SharedPreferences sp = context.getSharedPreferences("key_info",
				Context.MODE_PRIVATE);
		// Holds KeyInfo.getAppkey(), not a generated UUID.
		return sp.getString("uuid", "");
	}

	/**
	 * 获取APP更新的版本号
	 *
	 * @param context
	 */
	public static int getVersionCode(Context context) {
		SharedPreferences sp = context.getSharedPreferences("update_tip",
				Context.MODE_PRIVATE);
		return sp.getInt("versioncode", 1);
	}

	/**
	 * 获取主机域名
	 *
	 * @param context
	 */
	public static String getHost(Context context) {
		SharedPreferences sp = context.getSharedPreferences("key_info",
				Context.MODE_PRIVATE);
		return sp.getString("host", "http://portal.example");
	}
}
