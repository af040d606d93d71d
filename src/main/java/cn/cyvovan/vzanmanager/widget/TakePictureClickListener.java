/*
 * Reports "TakePicture" to the picture source listener and closes the dialog; with no listener
 * set, the click does nothing and the dialog stays open.
 */
package cn.cyvovan.vzanmanager.widget;

import android.view.View;

class TakePictureClickListener implements View.OnClickListener {
    final PictureSourceDialog outer;

    TakePictureClickListener(PictureSourceDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.listener != null) {
            outer.listener.onPictureSourceSelected("TakePicture");
            outer.dialog.dismiss();
        }
    }
}
