/*
 * Callback interface passing a String first, then an int index.
 */
package cn.cyvovan.vzanmanager.callback;

public interface TextIndexCallback {
	void onTextIndex(String text,int index);
}
