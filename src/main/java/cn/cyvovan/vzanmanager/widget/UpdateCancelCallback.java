/*
 * Callback that the update dialog's cancel button runs before the dialog closes.
 */
package cn.cyvovan.vzanmanager.widget;

public interface UpdateCancelCallback {
    void onCancel();
}
