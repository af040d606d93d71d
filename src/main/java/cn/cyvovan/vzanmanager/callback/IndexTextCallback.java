/*
 * Callback interface that delivers an int index paired with its text.
 */
package cn.cyvovan.vzanmanager.callback;

public interface IndexTextCallback {
	void onIndexText(int index, String text);
}
