/*
 * Receives the video source chosen in ChooseMenuDialog, once per selection.
 */
package cn.cyvovan.vzanmanager.widget;

public interface OnVideoTypeListener {
	/**
	 * typeName的值为"LocalVideo"、"WeChatVideo"、"OnLineVideo"
	 * 
	 * @param typeName
	 */
	void onVideoTypeSelected(String typeName);
}
