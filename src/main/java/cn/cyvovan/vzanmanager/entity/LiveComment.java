/*
 * Bean for a single live comment with a sender name and text. type is a plain int, so values other
 * than the two documented ones are not rejected.
 */
package cn.cyvovan.vzanmanager.entity;

/**
 * 直播评论: type 1 离开, 0 欢迎
 */
public class LiveComment {
	private int type;
	private String name;
	private String comment;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
