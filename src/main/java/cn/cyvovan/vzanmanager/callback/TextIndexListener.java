/*
 * Listener interface whose single method takes a String and an int index.
 */
package cn.cyvovan.vzanmanager.callback;

public interface TextIndexListener {
	void onTextIndexed(String text, int index);
}
