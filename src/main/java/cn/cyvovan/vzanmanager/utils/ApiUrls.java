/*
 * Builds the request URLs the app sends to its backend, one static method per endpoint. Most
 * methods start from commonParams, which seeds a sorted map with the stored login id, a
 * millisecond timestamp and fixed versionCode and deviceType values. They then add endpoint fields
 * as strings and pass the map, with the stored login id, to VolleyHelper.buildSignedUrl, appending
 * the returned query string to a fixed host and path. The login methods build their map without
 * accountId, updateUserInfoUrl encodes without that call, and the rest return fixed addresses or
 * concatenate a few raw values. Builder-based methods all reuse one static StringBuilder through
 * borrowBuilder, so each URL must be finished with toString before the next one is started.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;

import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.entity.backgroup.Minisns;
import cn.cyvovan.vzanmanager.entity.backgroup.MinisnsConfig;
import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.volley.VolleyHelper;

import java.util.HashMap;
import java.util.TreeMap;

public class ApiUrls {
	/**
	 * builder shared by all URL methods
	 */
	private static StringBuilder sharedBuilder = new StringBuilder();

	/**
	 * Sort, top, hot and the three lock flags come from the article, but state comes from isShow
	 * rather than from the article; booleans become the strings "checked" or "unchecked".
	 */
	public static String setArticleStateUrl(Context context, int minisnsId,
			Article article, int isShow) {
		// TreeMap orders keys by String.compareTo, which puts uppercase before lowercase, so here
		// the map iterates MinisnsId, accountId, artId, deviceType, hot, isLockComment and so on
		// through timestamp, top, versionCode.
		TreeMap paramMap = commonParams(context);
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("artId", String.valueOf(article.getId()));
		paramMap.put("sort", String.valueOf(article.getSort()));
		paramMap.put("state", String.valueOf(isShow));
		paramMap.put("top", String.valueOf(article.getIsTop()));
		paramMap.put("hot", String.valueOf(article.getIsHot()));
		paramMap.put("isLockComment", article.isIsLockComment() ? "checked"
				: "unchecked");
		paramMap.put("isLockPraise", article.isIsLockPraise() ? "checked"
				: "unchecked");
		paramMap.put("isLockReward", article.isIsLockReward() ? "checked"
				: "unchecked");
		// The returned string is the query part only; the host and path are prepended below,
		// followed by '?'.
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		// toString at the end copies the text out, so clearing the shared builder on the next call
		// cannot change the URL returned here.
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/AlterArticleState?")
				.append(encodedParams).toString();
	}

	/**
	 * Same path and keys as the Article overload, but every value is passed in explicitly; for the
	 * lock flags only exactly 1 gives "checked", so 0, 2 or -1 all give "unchecked".
	 */
	public static String setArticleStateUrl(Context context, int minisnsId,
			int artId, int sort, int state, int top, int hot,
			int isLockComment, int isLockPraise, int isLockReward) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("artId", String.valueOf(artId));
		paramMap.put("sort", String.valueOf(sort));
		paramMap.put("state", String.valueOf(state));
		paramMap.put("top", String.valueOf(top));
		paramMap.put("hot", String.valueOf(hot));
		// lock flags: 1 means checked
		paramMap.put("isLockComment", isLockComment == 1 ? "checked"
				: "unchecked");
		paramMap.put("isLockPraise", isLockPraise == 1 ? "checked"
				: "unchecked");
		paramMap.put("isLockReward", isLockReward == 1 ? "checked"
				: "unchecked");
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/AlterArticleState?")
				.append(encodedParams).toString();
	}

	/**
	 * Uses the same path as myIncomeUrl, adding minisnsId (lowercase key) and cashCount to the
	 * signed parameters.
	 */
	public static String incomeUrl(Context context, int minsnsId, int cashcount) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("minisnsId", String.valueOf(minsnsId));
		paramMap.put("cashCount", String.valueOf(cashcount));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/MinisnsIncome?")
				.append(encodedParams).toString();
	}

	/**
	 * Returns a fixed address with no query; the context argument is not read.
	 */
	public static String articleEditUrl(Context context) {
		return "http://www.site.example/wap/articleEdit";
	}

	/**
	 * The comment id is sent under the key id, and state is passed through unchanged as its
	 * decimal text.
	 */
	public static String articleCommentCheckOutUrl(Context context,
			int minisnsId, int comentId, int state) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("id", String.valueOf(comentId));
		paramMap.put("state", String.valueOf(state));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/ArticleCommentCheckOut?")
				.append(encodedParams).toString();
	}

	/**
	 * minisnsId is sent under the key id here, not MinisnsId as in most other endpoints.
	 */
	public static String minisnsRuleUrl(Context context, int minisnsId) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("id", String.valueOf(minisnsId));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/GetMinisnsRule?")
				.append(encodedParams).toString();
	}

	public static String articleTypeListUrl(Context context, int minisnsId) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("minisnsId", String.valueOf(minisnsId));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/GetArticleTypeList?")
				.append(encodedParams).toString();
	}

	/**
	 * fid is sent as FatherId; no other filtering keys are added.
	 */
	public static String blockInfosUrl(Context context, int minisnsId,
			int fid) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("FatherId", String.valueOf(fid));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/BlockInfos?")
				.append(encodedParams).toString();
	}

	/**
	 * Booleans are sent as "true" or "false" through String.valueOf, unlike the
	 * "checked"/"unchecked" form of setArticleStateUrl; addArticle goes to IsLockPost and
	 * isApplyJoin to IsLockComment. title is stored as given, so a null title puts a null value
	 * into the map.
	 */
	public static String blockInfosOperUrl(Context context, int operType,
			int minisnsId, int fatherId, int blockId, String title, int sort,
			int isDefault, int isAdmin, boolean addArticle,
			boolean isApplyJoin, boolean isPraise, boolean isReward) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("operateType", String.valueOf(operType));
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("FatherId", String.valueOf(fatherId));
		paramMap.put("BlockId", String.valueOf(blockId));
		paramMap.put("Title", title);
		paramMap.put("Sort", String.valueOf(sort));
		paramMap.put("IsDefault", String.valueOf(isDefault));
		paramMap.put("IsAdmin", String.valueOf(isAdmin));
		paramMap.put("IsLockPost", String.valueOf(addArticle));
		paramMap.put("IsLockComment", String.valueOf(isApplyJoin));
		paramMap.put("IsLockPraise", String.valueOf(isPraise));
		paramMap.put("IsLockReward", String.valueOf(isReward));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/BlockInfosOper?")
				.append(encodedParams).toString();
	}

	/**
	 * Unsigned: the id is concatenated straight onto the query as mid, with no common parameters.
	 */
	public static String getLivingListUrl(int minisnsId) {
		return "http://www.site.example/wap/getlivingList?mid=" + minisnsId;
	}

	public static String articleModelUrl(Context context, int minisnsId, int id) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("minisnsId", String.valueOf(minisnsId));
		paramMap.put("id", String.valueOf(id));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/GetArticleModel?")
				.append(encodedParams).toString();
	}

	public static String userCheckUrl(Context context, int minisnsId,
			int userId, int state) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("id", String.valueOf(userId));
		paramMap.put("state", String.valueOf(state));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/UserCheck?")
				.append(encodedParams).toString();
	}

	/**
	 * Unsigned: mid is appended exactly as given, followed by the stored login id as gid, e.g. mid
	 * "5" gives ".../Wap/IsAdmin?mid=5&gid=" plus the login id.
	 */
	public static String isAdminUrl(Context context, String mid) {
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/IsAdmin?mid=").append(mid)
				.append("&gid=").append(PreferencesHelper.getLoginId(context))
				.toString();
	}

	public static String liveUserUrl() {
		return "http://www.site.example/Wap/liveuser";
	}

	public static String startLiveUrl() {
		return "http://www.site.example/Wap/startlive";
	}

	public static String appShareHostUrl() {
		return "http://api.live.example/liveapp/getAppShareHost";
	}

	public static String liveListUrl() {
		return "http://www.site.example/Wap/livelist";
	}

	/**
	 * Query built by concatenation with a fixed name=Filedata; context is not read and nothing is
	 * signed.
	 */
	public static String uploadAudioUrl(Context context, int minisnsId) {
		return "http://www.site.example/Handler/UploadAudioHandler.ashx?minsnsId="
				+ minisnsId + "&name=Filedata";
	}

	public static String addTopicUrl() {
		return "http://www.site.example/Wap/addtopic";
	}

	/**
	 * mediaId is sent under the key userId and topicId under topics, e.g. 12 and 34 give
	 * ".../wap/stoprecord?userId=12&topics=34".
	 */
	public static String stopRecordUrl(int mediaId, int topicId) {
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/stoprecord?userId=")
				.append(mediaId).append("&topics=").append(topicId).toString();
	}

	/**
	 * Same query shape as stopRecordUrl, only the path differs.
	 */
	public static String startRecordUrl(int mediaId, int topicId) {
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/startrecord?userId=")
				.append(mediaId).append("&topics=").append(topicId).toString();
	}

	/**
	 * Same userId/topics query shape as the record URLs, built by plain concatenation instead of
	 * the shared builder.
	 */
	public static String delLiveUrl(int mediaId, int topicId) {
		return "http://www.site.example/wap/dellive?userId=" + mediaId + "&topics="
				+ topicId;
	}

	public static String stopLiveUrl() {
		return "http://www.site.example/Wap/stoplive";
	}

	/**
	 * uWd is stored as given, so a null search word puts a null value into the map; the other
	 * arguments become their decimal text under ulvl, uOrderFor and uOrderType.
	 */
	public static String userListUrl(Context context, int minsnsId, int page,
			String uWd, int lvl, int orderFor, int orderType) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("id", String.valueOf(minsnsId));
		paramMap.put("page", String.valueOf(page));
		paramMap.put("uWd", uWd);
		paramMap.put("ulvl", String.valueOf(lvl));
		paramMap.put("uOrderFor", String.valueOf(orderFor));
		paramMap.put("uOrderType", String.valueOf(orderType));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/getuserlist?")
				.append(encodedParams).toString();
	}

	public static String changeLiveStatusUrl() {
		return "http://vt.live.example/liveajax/changeLiveStatus";
	}

	public static String liveExecuteUrl() {
		return "http://api.open.letvcloud.com/live/execute";
	}

	public static String uploadArticleImgUrl(Context context) {
		return "http://www.site.example/wap/uploadArticleImg";
	}

	public static String uploadVideoUrl(Context context, int minsnsId) {
		return "http://www.site.example/Handler/UploadVideoHandler.ashx?minsnsId="
				+ minsnsId + "&name=Filedata";
	}

	/**
	 * String.valueOf on a String argument turns null into the text "null", so a null uName, uid,
	 * content or floor is sent as "null" rather than dropped. uName is sent under aid. pState -999
	 * sends an empty state, while 2 sends "2".
	 */
	public static String articleCommentListUrl(Context context, int artId,
			int pageIndex, String uName, String uid, String content,
			int pState, String floor) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("page", String.valueOf(pageIndex));
		paramMap.put("id", String.valueOf(artId));
		paramMap.put("aid", String.valueOf(uName));
		paramMap.put("uid", String.valueOf(uid));
		paramMap.put("content", String.valueOf(content));
		paramMap.put("state", pState == -999 ? "" : String.valueOf(pState));
		paramMap.put("floor", String.valueOf(floor));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/GetArticleCommentList?")
				.append(encodedParams).toString();
	}

	/**
	 * Arguments map to differently named keys: title goes to artid, uName to uid, type to content,
	 * pState to categoryId and pCommentState to state. minsnsId goes into the path, e.g. 7 gives
	 * "/wap/getarticlelist/7?" followed by the query; pTypeId -999 sends an empty atype.
	 */
	public static String articleListUrl(Context context, int minsnsId,
			int pageIndex, String title, String uName, String type, int pState,
			int pTop, int pHot, int pCommentState, int pTypeId) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("page", String.valueOf(pageIndex));
		paramMap.put("artid", title);
		paramMap.put("uid", uName);
		paramMap.put("content", type);
		paramMap.put("categoryId", String.valueOf(pState));
		paramMap.put("top", String.valueOf(pTop));
		paramMap.put("hot", String.valueOf(pHot));
		paramMap.put("state", String.valueOf(pCommentState));
		paramMap.put("atype", pTypeId == -999 ? "" : String
				.valueOf(pTypeId));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/getarticlelist/")
				.append(minsnsId).append("?").append(encodedParams).toString();
	}

	/**
	 * The address returned is fixed and on a separate host.
	 */
	public static String guestTopicsUrl(Context context) {
		TreeMap paramMap = commonParams(context);
		VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		return "http://live.example/liveajax/app_guest_topics";
	}

	/**
	 * Same path as incomeUrl but carrying only the common parameters.
	 */
	public static String myIncomeUrl(Context context) {
		TreeMap paramMap = commonParams(context);
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/MinisnsIncome?")
				.append(encodedParams).toString();
	}

	/**
	 * Adds the trimmed device model, the Android version and the app version name from CommonUtils
	 * alongside the message and contact text.
	 */
	public static String feedbackUrl(Context context, String msg,
			String contact) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("feedbackMsg", msg);
		paramMap.put("contact", contact);
		paramMap.put("phoneModel", CommonUtils.getDeviceModel().trim());
		paramMap.put("systemVersion", CommonUtils.getAndroidVersion());
		paramMap.put("appVersion", CommonUtils.getVersionName(context));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/PersonalCenter/feedback?")
				.append(encodedParams).toString();
	}

	public static String getAppKeyUrl(String gid) {

		return "http://www.site.example/Wap/GetAppKey?gid=" + gid;
	}

	/**
	 * Unsigned: gid is the stored login id and id the item to delete, both concatenated directly.
	 */
	public static String delMiniSnsUrl(Context context, int id) {
		return "http://www.site.example/Wap/DelMiniSnsByApp?gid="
				+ PreferencesHelper.getLoginId(context) + "&id=" + id;
	}

	public static String miniSnsListUrl(Context context) {
		return "http://www.site.example/Wap/GetMiniSnsListByApp?gid="
				+ PreferencesHelper.getLoginId(context);
	}

	/**
	 * Chooses the endpoint from the stored login type: "account" replays the stored user name and
	 * password, and "weixin" passes only the stored uid, since loginByWeiXinUrl reads no argument
	 * but unionId. Any other type, including none stored, returns an empty string.
	 */
	public static String loginUrl(Context context) {
		String url = "";
		String type = PreferencesHelper.getLoginType(context);
		if ("account".equals(type)) {
			url = loginByAccountUrl(context,
					PreferencesHelper.getUserName(context),
					PreferencesHelper.getUserPass(context));
		} else if ("weixin".equals(type)) {
			url = loginByWeiXinUrl(context, PreferencesHelper.getUid(context),
					null, null, null, null, null, null, null, null);
		}

		return url;
	}

	public static String siteInfoUrl(Context context) {
		return "http://www.site.example/wap/crsiteinfo?gid="
				+ PreferencesHelper.getLoginId(context);
	}

	/**
	 * Builds its own map rather than calling commonParams, so no accountId key is sent, yet it is
	 * still signed with whatever login id is stored.
	 */
	public static String loginByAccountUrl(Context context, String phoneNumber,
			String password) {
		TreeMap paramMap = new TreeMap();
		paramMap.put("userName", phoneNumber);
		paramMap.put("password", password);
		paramMap.put("timestamp", CommonUtils.getCurrentTimeMillisString());
		paramMap.put("versionCode", "1");
		paramMap.put("deviceType", "1");
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/LoginByAccount?")
				.append(encodedParams).toString();
	}

	/**
	 * Like loginByAccountUrl, the map has no accountId; the three ids are strings stored as given.
	 */
	public static String inviteeLoginUrl(Context context, String unionId,
			String minisnsId, String liveId) {
		TreeMap paramMap = new TreeMap();
		paramMap.put("UnionId", unionId);
		paramMap.put("MinisnsId", minisnsId);
		paramMap.put("liveId", liveId);
		paramMap.put("timestamp", CommonUtils.getCurrentTimeMillisString());
		paramMap.put("versionCode", "1");
		paramMap.put("deviceType", "1");
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/InviteeLogin?")
				.append(encodedParams).toString();
	}

	/**
	 * Only unionId goes into the map; the token and profile arguments are accepted but never added
	 * to the query.
	 */
	public static String loginByWeiXinUrl(Context context, String unionId,
			String accessToken, String refreshToken, String openId,
			String city, String country, String headimgurl, String nickname,
			String province) {
		TreeMap paramMap = new TreeMap();
		paramMap.put("UnionId", unionId);
		paramMap.put("timestamp", CommonUtils.getCurrentTimeMillisString());
		paramMap.put("versionCode", "1");
		paramMap.put("deviceType", "1");
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/wap/LoginByWeiXin?")
				.append(encodedParams).toString();
	}

	/**
	 * emailCount is sent under the key email, with requestType as its decimal text.
	 */
	public static String bindEmailUrl(Context context, String emailCount,
			int requestType) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("email", emailCount);
		paramMap.put("requestType", String.valueOf(requestType));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/PersonalCenter/bindEmail?")
				.append(encodedParams).toString();
	}

	/**
	 * phoneCode is sent under the key requestType, the same key bindEmailUrl uses.
	 */
	public static String bindPhoneUrl(Context context, String phoneNumber,
			int phoneCode) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("phone", phoneNumber);
		paramMap.put("requestType", String.valueOf(phoneCode));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/PersonalCenter/bindPhone?")
				.append(encodedParams).toString();
	}

	/**
	 * Both passwords are put into the map as given, under oldPass and newPass.
	 */
	public static String changePasswordUrl(Context context, String oldPassword,
			String password) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("oldPass", oldPassword);
		paramMap.put("newPass", password);
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/PersonalCenter/changePassword?")
				.append(encodedParams).toString();
	}

	public static String changeNickNameUrl(Context context, String nickname) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("nickname", nickname);
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/PersonalCenter/changeNickName?")
				.append(encodedParams).toString();
	}

	/**
	 * phoneNumber is sent as newAccount and type as changeType, with the password under password.
	 */
	public static String changeAccountUrl(Context context, String phoneNumber,
			String password, int type) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("newAccount", phoneNumber);
		paramMap.put("password", password);
		paramMap.put("changeType", String.valueOf(type));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/PersonalCenter/changeAccount?")
				.append(encodedParams).toString();
	}

	/**
	 * userAdminLevel is sent as uLevel and the target user as uId.
	 */
	public static String alterUserAdminUrl(Context context, int minisnsId,
			int userId, int userAdminLevel) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("uId", String.valueOf(userId));
		paramMap.put("uLevel", String.valueOf(userAdminLevel));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/AlterUserAdmin?")
				.append(encodedParams).toString();
	}

	/**
	 * Uses VolleyHelper.encodeParams instead of buildSignedUrl, so the login id is not passed to
	 * the encoder. The record id comes from user.getId(), while the other fields come from the
	 * separate arguments rather than from user.
	 */
	public static String updateUserInfoUrl(Context context, int minisnsId,
			String nickname, int sex, String aggregatescore,
			String integrateScore, String headimgurl, OAuthUser user) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("MinisnsId", String.valueOf(minisnsId));
		paramMap.put("id", String.valueOf(user.getId()));
		paramMap.put("Nickname", nickname);
		paramMap.put("Sex", String.valueOf(sex));
		paramMap.put("AggregateScore", aggregatescore);
		paramMap.put("IntegrateScore", integrateScore);
		paramMap.put("Headimgurl", headimgurl);
		String encodedParams = VolleyHelper.encodeParams(paramMap);
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/UpdateUserInfo?")
				.append(encodedParams).toString();
	}

	/**
	 * IsNeedPosition, IsShowNoneType and IsShowLogo come from config; every other rule field comes
	 * from minisns, each turned into text with String.valueOf.
	 */
	public static String alterMinisnsRuleUrl(Context context, int minisnsId,
			Minisns minisns, MinisnsConfig config) {
		TreeMap paramMap = commonParams(context);
		paramMap.put("minisnsId", String.valueOf(minisnsId));
		paramMap.put("OrderRule", String.valueOf(minisns.getOrderRuleE()));
		paramMap.put("ShowTimeRule",
				String.valueOf(minisns.getShowTimeRuleE()));
		paramMap.put("ShowTimeType", String.valueOf(minisns.getShowTimeTypeE()));
		paramMap.put("ShowArticleType",
				String.valueOf(minisns.getShowArticleType()));
		paramMap.put("IsNeedPosition",
				String.valueOf(config.getIsNeedPosition()));
		paramMap.put("IsReward", String.valueOf(minisns.getIsReward()));
		paramMap.put("PostRule", String.valueOf(minisns.getPostRule()));
		paramMap.put("IsShowNoneType",
				String.valueOf(config.getIsShowNoneType()));
		paramMap.put("IsOpenPayRead",
				String.valueOf(minisns.isIsOpenPayRead()));
		paramMap.put("IsShowLogo", String.valueOf(config.isIsShowLogo()));
		String encodedParams = VolleyHelper.buildSignedUrl(paramMap,
				PreferencesHelper.getLoginId(context));
		StringBuilder builder = borrowBuilder();
		return builder.append("http://www.site.example").append("/Wap/AlterMinisnsRule?")
				.append(encodedParams).toString();
	}

	/**
	 * Same four entries as commonParams, but in a HashMap, whose iteration order is unspecified
	 * rather than sorted by key.
	 */
	public static HashMap hashParams(Context context) {
		HashMap paramMap = new HashMap();
		paramMap.put("accountId", PreferencesHelper.getLoginId(context));
		paramMap.put("timestamp", CommonUtils.getCurrentTimeMillisString());
		paramMap.put("versionCode", "1");
		paramMap.put("deviceType", "1");
		return paramMap;
	}

	/**
	 * Each call reads the login id and a fresh timestamp, so two URLs built a moment apart differ
	 * in timestamp; versionCode and deviceType are always "1". Callers add endpoint keys to the
	 * returned map, and an added key replaces only an entry with the same exact name.
	 */
	public static TreeMap commonParams(Context context) {
		TreeMap paramMap = new TreeMap();
		paramMap.put("accountId", PreferencesHelper.getLoginId(context));
		paramMap.put("timestamp", CommonUtils.getCurrentTimeMillisString());
		paramMap.put("versionCode", "1");
		paramMap.put("deviceType", "1");
		return paramMap;
	}

	/**
	 * Returns the shared string builder, emptied for reuse.
	 * 
	 * @return the cleared shared builder
	 */
	public static StringBuilder borrowBuilder() {
		// Recreates the builder if the field has been set to null.
		if (sharedBuilder == null) {
			sharedBuilder = new StringBuilder();
		}
		// delete(0, length) empties the builder in place and returns that same instance, so anyone
		// still holding it from an earlier call sees its text cleared.
		return sharedBuilder.delete(0, sharedBuilder.length());
	}
}
