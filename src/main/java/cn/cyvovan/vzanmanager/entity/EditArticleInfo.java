/*
 * Mutable holder for three article-edit strings, read and written only through plain getters and
 * setters that apply no checks.
 */
package cn.cyvovan.vzanmanager.entity;

public class EditArticleInfo {
	private String articleContent;//文章内容
	private String chooseFileType;//上传类型
	/**
	 * imgFileList is a single String, not a collection; any list form lives inside the text
	 * itself.
	 */
	private String imgFileList;//图片路径

	public String getArticleContent() {
		return articleContent;
	}

	public String getChooseFileType() {
		return chooseFileType;
	}

	public String getImgFileList() {
		return imgFileList;
	}

	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
	}

	public void setChooseFileType(String chooseFileType) {
		this.chooseFileType = chooseFileType;
	}

	public void setImgFileList(String imgFileList) {
		this.imgFileList = imgFileList;
	}
}
