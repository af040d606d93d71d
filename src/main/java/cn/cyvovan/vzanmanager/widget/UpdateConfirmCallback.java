/*
 * Callback that the update dialog's confirm button runs before the version code is saved and the
 * dialog closes.
 */
package cn.cyvovan.vzanmanager.widget;

public interface UpdateConfirmCallback {
    void onConfirm();
}
