package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.widget.OnPictureSourceListener;

/**
 * Uses request code 1 for a gallery pick and 0 for a camera shot. Any other pictureSource does
 * nothing.
 */
class ImageSourcePicker implements OnPictureSourceListener {
    final CreatLiveThemeNextActivity activity;

    ImageSourcePicker(CreatLiveThemeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSourceSelected(String pictureSource) {
        if ("LocalPicture".equals(pictureSource)) {
            Intent localIntent = new Intent(Intent.ACTION_PICK, null);
            localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            activity.startActivityForResult(localIntent, 1);
        } else if ("TakePicture".equals(pictureSource)) {
            Intent intent = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            // If createSdDir returns null, no camera is started and imageFile keeps its earlier
            // value.
            File imgDir = StorageUtils.getImageDir(activity);

            File tempSdDir = CommonUtils.createSdDir(activity, imgDir.toString());
            if (tempSdDir != null) {
                // The camera writes to the "output" Uri instead of returning the image, so
                // imageFile is stored on the activity for the result handler.
                activity.imageFile = new File(tempSdDir, CommonUtils.getImageFileName());
                intent.putExtra("output", Uri.fromFile(activity.imageFile));
                activity.startActivityForResult(intent, 0);
            }
        }
    }
}
