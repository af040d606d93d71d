/*
 * Mutable bag of login-related strings, page addresses plus a cksKey and cksValue pair, each
 * stored and returned unchanged by its accessor.
 */
package cn.cyvovan.vzanmanager.entity;

/**
 * All eleven fields start null, so a getter returns null for anything a caller has not set.
 */
public class LoginInfo {
	private String advertisement;//广告页面
	private String blockManager;//版块页面
	/**
	 * cksKey and cksValue are separate fields; nothing in this class joins them or checks that
	 * both are set.
	 */
	private String cksKey;
	private String cksValue;
	/**
	 * Held as a String rather than a number, so any arithmetic needs parsing first.
	 */
	private String flowCounter;//点击率
	private String homeurl;//官网地址
	private String hotArticle;//热点文章
	private String managerurl;//管理后台地址
	private String publicAccountManager;//公众号管理页面
	private String recycleArticle;//回收站页面
	private String topArticle;//置顶页面

	public String getAdvertisement() {
		return advertisement;
	}

	public String getBlockManager() {
		return blockManager;
	}

	public String getCksKey() {
		return cksKey;
	}

	public String getCksValue() {
		return cksValue;
	}

	public String getFlowCounter() {
		return flowCounter;
	}

	public String getHomeurl() {
		return homeurl;
	}

	public String getHotArticle() {
		return hotArticle;
	}

	public String getManagerurl() {
		return managerurl;
	}

	public String getPublicAccountManager() {
		return publicAccountManager;
	}

	public String getRecycleArticle() {
		return recycleArticle;
	}

	public String getTopArticle() {
		return topArticle;
	}

	public void setAdvertisement(String advertisement) {
		this.advertisement = advertisement;
	}

	public void setBlockManager(String blockManager) {
		this.blockManager = blockManager;
	}

	/**
	 * Setters accept any String, null or empty included, with no validation.
	 */
	public void setCksKey(String cksKey) {
		this.cksKey = cksKey;
	}

	public void setCksValue(String cksValue) {
		this.cksValue = cksValue;
	}

	public void setFlowCounter(String flowCounter) {
		this.flowCounter = flowCounter;
	}

	public void setHomeurl(String homeurl) {
		this.homeurl = homeurl;
	}

	public void setHotArticle(String hotArticle) {
		this.hotArticle = hotArticle;
	}

	public void setManagerurl(String managerurl) {
		this.managerurl = managerurl;
	}

	public void setPublicAccountManager(String publicAccountManager) {
		this.publicAccountManager = publicAccountManager;
	}

	public void setRecycleArticle(String recycleArticle) {
		this.recycleArticle = recycleArticle;
	}

	public void setTopArticle(String topArticle) {
		this.topArticle = topArticle;
	}
}
