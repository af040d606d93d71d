/*
 * Starts the image source chosen in the NodeMedia create screen's dialog. "LocalPicture" opens the
 * gallery picker with request code 1. "TakePicture" starts the camera with request code 0, writing
 * to a new file kept in cameraFile. Any other string does nothing.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.widget.OnPictureSourceListener;

class NodeMediaImagePicker implements OnPictureSourceListener {
    final CreatLiveThemeNextNodeMediaActivity activity;

    NodeMediaImagePicker(CreatLiveThemeNextNodeMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSourceSelected(String pictureSource) {
        if ("LocalPicture".equals(pictureSource)) {
            Intent localIntent = new Intent(Intent.ACTION_PICK, null);
            // Only images are offered, from external storage.
            localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            activity.startActivityForResult(localIntent, 1);
        } else if ("TakePicture".equals(pictureSource)) {
            Intent intent = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            File imgDir = StorageUtils.getImageDir(activity);

            File tempSdDir = CommonUtils.createSdDir(activity, imgDir.toString());
            // If createSdDir returns null, no camera starts and cameraFile keeps its earlier
            // value.
            if (tempSdDir != null) {
                // The camera writes to the "output" Uri instead of returning the image. That is
                // why the file is stored on the activity, where the result handler for code 0 can
                // find it.
                activity.cameraFile = new File(tempSdDir, CommonUtils.getImageFileName());
                intent.putExtra("output", Uri.fromFile(activity.cameraFile));
                activity.startActivityForResult(intent, 0);
            }
        }
    }
}
