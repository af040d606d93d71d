/*
 * Callback interface with one method that receives a single String.
 */
package cn.cyvovan.vzanmanager.callback;

public interface TextCallback {
	void onText(String text);
}
