/*
 * Callback that the confirm dialog's cancel button runs before the dialog closes.
 */
package cn.cyvovan.vzanmanager.widget;

public interface CancelCallback {
    void onCancel();
}
