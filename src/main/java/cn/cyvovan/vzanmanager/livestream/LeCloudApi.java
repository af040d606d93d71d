/*
 * Builds signed request parameters for live-activity calls. Each public builder fills a HashMap
 * and passes it to signRequest, which adds timestamp, ver, userid and method and signs via
 * computeSignature; the builder then stores the result under sign and returns either the map or a
 * sorted query string.
 */
package cn.cyvovan.vzanmanager.livestream;

import cn.cyvovan.vzanmanager.base.BaseApplication;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LeCloudApi {

	// === 乐视云配置 ===
	static String signSecret = "";
	public static String VERSION = "3.1";// 接口版本号

	/***
	 * 获取播放页地址
	 * */
	public static String getPlayerPageUrlParams(String activityId) {
		HashMap params = new HashMap();
		params.put("activityId", activityId);
		String sign = signRequest("lecloud.cloudlive.activity.playerpage.getUrl", params);
		params.put("sign", sign);
		return buildQueryString(params);
	}

	/**
	 * Mutates the caller's map. The timestamp is the current time in milliseconds, so two calls
	 * give different signatures. A caller-supplied ver is kept; otherwise VERSION is used.
	 */
	public static String signRequest(String method, HashMap params) {
		String userId = PreferencesHelper.getUserId(BaseApplication.getInstance());
		long time = new Date().getTime();
		params.put("timestamp", time + "");
		if (!params.containsKey("ver")) {
			params.put("ver", VERSION);
		}
		params.put("userid", userId);
		params.put("method", method);
		return computeSignature(params, PreferencesHelper.getSecretKey(BaseApplication.getInstance()));
	}

	/**
	 * Keys are sorted in natural String order and each pair is appended unencoded as key=value&,
	 * so the result keeps a trailing &; for example {b:2, a:1} gives a=1&b=2&.
	 */
	private static String buildQueryString(HashMap params) {
		StringBuilder sb = ApiUrls.borrowBuilder();
		List<String> keys = new ArrayList(params.keySet());
		Collections.sort(keys);
		for (String key : keys) {
			sb.append(key).append("=").append((String) params.get(key)).append("&");
		}
		return sb.toString();
	}

	/**
	 * Sorts keys, concatenates each key then its value with no separators, skipping sign in any
	 * letter case, appends secKey and digests the whole. E.g. activityId=42, method=m,
	 * timestamp=1000, userid=7, ver=3.1 with secKey S digests
	 * activityId42methodmtimestamp1000userid7ver3.1S.
	 */
	public static String computeSignature(HashMap<String, String> parameters, String secKey) {
		StringBuilder sb = new StringBuilder();
		List<String> keys = new ArrayList<String>(parameters.keySet());
		Collections.sort(keys);
		for (String key : keys) {
			if (!"sign".equalsIgnoreCase(key)) {
				sb.append(key).append(parameters.get(key));
			}
		}
		sb.append(secKey);
		return DigestUtil.digest(sb.toString());
	}

	/***
	 * 创建赛事
	 */
	public static HashMap createActivityParams(String 赛事名称, String 开始时间, String 结束时间, String 封面图片url, String 赛事介绍, String 计划推流次数, String 码率类型值, String 开启录制,
			String 开启时移, String 开启全景, String 直播品类, String 播放模式) {
		HashMap map = new HashMap();
		map.put("activityName", 赛事名称);
		map.put("startTime", 开始时间);
		map.put("endTime", 结束时间);
		map.put("coverImgUrl", 封面图片url);
		map.put("description", 赛事介绍);
		map.put("liveNum", 计划推流次数);
		map.put("codeRateTypes", 码率类型值);
		map.put("needRecord", 开启录制);
		map.put("needTimeShift", 开启时移);
		map.put("needFullView", 开启全景);
		map.put("activityCategory", 直播品类);
		map.put("playMode", 播放模式);
		String sign = signRequest("lecloud.cloudlive.activity.create", map);
		// Added after signing, and returned as a map rather than a query string.
		map.put("sign", sign);
		return map;
	}

	/***
	 * 获取推流地址
	 * */
	public static String getPushUrlParams(String activityId) {
		HashMap params = new HashMap();
		params.put("activityId", activityId);
		String sign = signRequest("lecloud.cloudlive.activity.getPushUrl", params);
		params.put("sign", sign);
		return buildQueryString(params);
	}

	/***
	 * 停止直播
	 * */
	public static HashMap stopActivityParams(String activityId) {
		HashMap params = new HashMap();
		params.put("activityId", activityId);
		String sign = signRequest("lecloud.cloudlive.activity.stop", params);
		params.put("sign", sign);
		return params;
	}
}
