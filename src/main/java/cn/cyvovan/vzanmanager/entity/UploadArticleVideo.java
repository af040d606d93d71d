/*
 * Mutable bean for an uploaded video's details: cover, file source, message, result, a numeric Vid
 * and a time, each passed through plain accessors.
 */
package cn.cyvovan.vzanmanager.entity;

public class UploadArticleVideo {
	private String Cover;
	private String filesrc;
	private String msg;
	/**
	 * result is a String, so callers compare text, not a boolean or number.
	 */
	private String result;
	/**
	 * Vid is a primitive int, so an unset value reads as 0, not null.
	 */
	private int Vid;
	private String VideoTime;

	public String getCover() {
		return Cover;
	}

	public String getFilesrc() {
		return filesrc;
	}

	public String getMsg() {
		return msg;
	}

	public String getResult() {
		return result;
	}

	public int getVid() {
		return Vid;
	}

	public String getVideoTime() {
		return VideoTime;
	}

	public void setCover(String Cover) {
		this.Cover = Cover;
	}

	public void setFilesrc(String filesrc) {
		this.filesrc = filesrc;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setVid(int Vid) {
		this.Vid = Vid;
	}

	public void setVideoTime(String VideoTime) {
		this.VideoTime = VideoTime;
	}
}
