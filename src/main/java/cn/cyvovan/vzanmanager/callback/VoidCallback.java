/*
 * Callback interface whose only method takes no arguments and returns nothing.
 */
package cn.cyvovan.vzanmanager.callback;

public interface VoidCallback {
	void onDone();
}
