/*
 * Bean for one listed video file: filePath locates it, and checked holds whether it is selected,
 * starting false for a new instance.
 */
package cn.cyvovan.vzanmanager.entity;

/**
 * 微信视频文件
 */
public class WeChatViedoFileInfo {
	private String fileName;
	private String filePath;
	private boolean checked;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
