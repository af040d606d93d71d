/*
 * Callback run when the first-use dialog's cancel button is pressed.
 */
package cn.cyvovan.vzanmanager.widget;

public interface OnFirstUseConfirmListener {

	void onConfirm();

}
