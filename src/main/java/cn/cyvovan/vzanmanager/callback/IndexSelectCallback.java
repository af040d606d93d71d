/*
 * Callback interface with one method that receives a selected int index.
 */
package cn.cyvovan.vzanmanager.callback;

public interface IndexSelectCallback {
	void onIndexSelected(int index);
}
