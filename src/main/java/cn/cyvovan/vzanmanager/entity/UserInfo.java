/*
 * Mutable bean of seven String user fields, each stored and returned unchanged by its accessor.
 */
package cn.cyvovan.vzanmanager.entity;

public class UserInfo {
	/**
	 * bindEmail and bindPhone are independent Strings; neither is checked for format or presence.
	 */
	private String bindEmail;
	private String bindPhone;
	/**
	 * headmsgurl is held as a plain String, not a parsed URL.
	 */
	private String headmsgurl;
	private String loginId;
	private String memberName;
	private String nickname;
	/**
	 * UnionId keeps a capital U in the field while the accessors are getUnionId and setUnionId.
	 */
	private String UnionId;

	public String getBindEmail() {
		return bindEmail;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public String getHeadmsgurl() {
		return headmsgurl;
	}

	public String getLoginId() {
		return loginId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUnionId() {
		return UnionId;
	}

	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	public void setHeadmsgurl(String headmsgurl) {
		this.headmsgurl = headmsgurl;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUnionId(String UnionId) {
		this.UnionId = UnionId;
	}
}
