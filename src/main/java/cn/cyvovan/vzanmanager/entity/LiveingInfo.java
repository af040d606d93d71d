/*
 * Mutable record of one live session's fields, mostly read and written through plain accessors;
 * only the two time fields are reshaped, with their T and + characters turned into spaces both
 * when set and again when read.
 */
package cn.cyvovan.vzanmanager.entity;

public class LiveingInfo {
	private String activityid;
	private String addtime;
	private int id;
	private int isScreen;
	private int isrecord;
	private int modelType;
	private String Remark;
	private String rtmp;
	private String starttime;
	/**
	 * Plain int, 0 until setStatus is called; no range is checked.
	 */
	private int status;
	private String title;
	private String tvurl;
	private String types;
	private int userId;
	private String videourl;
	private int viewcts;
	private int zbId;

	public String getActivityid() {
		return activityid;
	}

	public String getAddtime() {
		// Throws NullPointerException if addtime was never set. Replacing again changes nothing
		// for a value that came through the setter, since it already holds no T or +.
		return addtime.replace("T", " ").replace("+", " ");
	}

	public int getId() {
		return id;
	}

	public int getIsScreen() {
		return isScreen;
	}

	public int getIsrecord() {
		return isrecord;
	}

	public int getModelType() {
		return modelType;
	}

	public String getRemark() {
		return Remark;
	}

	public String getRtmp() {
		return rtmp;
	}

	public String getStarttime() {
		// Same reshaping and null rule as getAddtime, applied to starttime.
		return starttime.replace("T", " ").replace("+", " ");
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getTvurl() {
		return tvurl;
	}

	public String getTypes() {
		return types;
	}

	public int getUserId() {
		return userId;
	}

	public String getVideourl() {
		return videourl;
	}

	public int getViewcts() {
		return viewcts;
	}

	public int getZbId() {
		return zbId;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public void setAddtime(String addtime) {
		// Every T and + is replaced, not just the separators, so an input shaped like xTy+z is
		// stored as x y z; a null argument throws NullPointerException.
		this.addtime = addtime.replace("T", " ").replace("+", " ");
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsScreen(int isScreen) {
		this.isScreen = isScreen;
	}

	public void setIsrecord(int isrecord) {
		this.isrecord = isrecord;
	}

	public void setModelType(int modelType) {
		this.modelType = modelType;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

	public void setRtmp(String rtmp) {
		this.rtmp = rtmp;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime.replace("T", " ").replace("+", " ");
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTvurl(String tvurl) {
		this.tvurl = tvurl;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public void setViewcts(int viewcts) {
		this.viewcts = viewcts;
	}

	public void setZbId(int zbId) {
		this.zbId = zbId;
	}
}
