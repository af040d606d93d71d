/*
 * Bean for an audio upload reply. result and id default to 0, so a reply that lacks result reads
 * as 0, the value the class comment lists as failure.
 */
package cn.cyvovan.vzanmanager.entity;

/**
 * 上传音频结果: result 1 成功, 0 失败(msg)
 */
public class UploadArticleAudio {
	private int result;
	private String msg;
	private int id;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
