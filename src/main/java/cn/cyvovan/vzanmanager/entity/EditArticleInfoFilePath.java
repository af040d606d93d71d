/*
 * Mutable bean of five String fields describing an uploaded file; each setter stores its argument
 * unchanged and each getter returns it.
 */
package cn.cyvovan.vzanmanager.entity;

public class EditArticleInfoFilePath {
	/**
	 * Kept as a String, so no numeric parsing or unit conversion happens here.
	 */
	private String audioOnlineTime;//语音时长
	private String chooseFilePaht;//上传路径
	private String chooseFileType;//上传类型
	private String videoShortUrl;//短视频链接
	private String videoUrl;//视频链接

	public String getAudioOnlineTime() {
		return audioOnlineTime;
	}

	/**
	 * The property name keeps the spelling chooseFilePaht; callers and any name-based mapping must
	 * use it exactly as written.
	 */
	public String getChooseFilePaht() {
		return chooseFilePaht;
	}

	public String getChooseFileType() {
		return chooseFileType;
	}

	public String getVideoShortUrl() {
		return videoShortUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setAudioOnlineTime(String audioOnlineTime) {
		this.audioOnlineTime = audioOnlineTime;
	}

	public void setChooseFilePaht(String chooseFilePaht) {
		this.chooseFilePaht = chooseFilePaht;
	}

	public void setChooseFileType(String chooseFileType) {
		this.chooseFileType = chooseFileType;
	}

	public void setVideoShortUrl(String videoShortUrl) {
		this.videoShortUrl = videoShortUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
