/*
 * Receives the chosen picture source as "LocalPicture" or "TakePicture".
 */
package cn.cyvovan.vzanmanager.widget;

public interface OnPictureSourceListener {
    void onPictureSourceSelected(String action);
}
