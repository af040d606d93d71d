/*
 * Bean carrying userid, appsecret and appkey, all as strings, userid included. A key missing from
 * the data leaves its field null.
 */
package cn.cyvovan.vzanmanager.entity.backgroup;

/**
 * GetAppKey的data
 */
public class KeyInfo {
	private String userid;
	private String appsecret;
	private String appkey;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getAppsecret() {
		return appsecret;
	}

	public void setAppsecret(String appsecret) {
		this.appsecret = appsecret;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}
}
