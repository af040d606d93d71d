/*
 * Listener interface whose single method receives a changed int index.
 */
package cn.cyvovan.vzanmanager.callback;

public interface IndexListener {
	void onIndexChange(int index);
}
