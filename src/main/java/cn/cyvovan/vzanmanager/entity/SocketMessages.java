/*
 * Mutable message bean of ten String fields, each set and read unchanged through its accessor.
 */
package cn.cyvovan.vzanmanager.entity;

public class SocketMessages {
	private String contents;
	/**
	 * Field capitalization varies (Msg, MsgType, SiteId beside contents, toUserId), but every
	 * accessor uses the JavaBean form, so property names come from the accessors, not the fields.
	 */
	private String Msg;
	private String MsgType;
	/**
	 * notifyTitle and notifyContent are independent; either may be null while the other is set.
	 */
	private String notifyContent;
	private String notifyTitle;
	private String SiteId;
	private String toUserId;
	private String Type;
	private String unionid;
	/**
	 * UserId and toUserId are both Strings, so comparing them needs equals rather than ==.
	 */
	private String UserId;

	public String getContents() {
		return contents;
	}

	public String getMsg() {
		return Msg;
	}

	public String getMsgType() {
		return MsgType;
	}

	public String getNotifyContent() {
		return notifyContent;
	}

	public String getNotifyTitle() {
		return notifyTitle;
	}

	public String getSiteId() {
		return SiteId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public String getType() {
		return Type;
	}

	public String getUnionid() {
		return unionid;
	}

	public String getUserId() {
		return UserId;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}

	public void setNotifyContent(String notifyContent) {
		this.notifyContent = notifyContent;
	}

	public void setNotifyTitle(String notifyTitle) {
		this.notifyTitle = notifyTitle;
	}

	public void setSiteId(String SiteId) {
		this.SiteId = SiteId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}
}
