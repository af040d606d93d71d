/*
 * Mutable bean holding an image URL, a QQCode, a title and an int id through plain accessors.
 */
package cn.cyvovan.vzanmanager.entity;

public class FaceImages {
	private String ImgUrl;
	private String QQCode;
	private String Title;
	/**
	 * Unlike the String fields, which start null, id starts at 0 until setId is called.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getQQCode() {
		return QQCode;
	}

	public String getTitle() {
		return Title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgUrl(String ImgUrl) {
		this.ImgUrl = ImgUrl;
	}

	public void setQQCode(String QQCode) {
		this.QQCode = QQCode;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}
}
