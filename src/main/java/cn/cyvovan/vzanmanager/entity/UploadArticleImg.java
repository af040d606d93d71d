/*
 * Pairs an uploaded image's id with its imgurl; until set, they read as 0 and null.
 */
package cn.cyvovan.vzanmanager.entity;

/**
 * 上传图片结果
 */
public class UploadArticleImg {
	private int id;
	private String imgurl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
}
