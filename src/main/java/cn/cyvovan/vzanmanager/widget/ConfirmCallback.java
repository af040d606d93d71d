/*
 * Callback that the confirm dialog's confirm button runs before the dialog closes.
 */
package cn.cyvovan.vzanmanager.widget;

public interface ConfirmCallback {
    void onConfirm();
}
