/*
 * Single-method callback that reports an int index back to its caller.
 */
package cn.cyvovan.vzanmanager.callback;

public interface IndexCallback {
	void onIndex(int index);
}
