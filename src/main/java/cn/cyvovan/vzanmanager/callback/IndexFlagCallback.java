/*
 * Callback interface delivering an int index together with a boolean check flag.
 */
package cn.cyvovan.vzanmanager.callback;

public interface IndexFlagCallback {
	void onIndexFlag(int index, boolean check);
}
