/*
 * Turns the picture source picked in a widget into a launch whose result PostedArticleActivity
 * handles. "LocalPicture" picks from the image store under request code 1, and "TakePicture"
 * starts the camera under code 0, writing to a new file in the app's image directory. Any other
 * source starts nothing.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.widget.OnPictureSourceListener;

import java.io.File;

class PostedArticlePictureSourceListener implements OnPictureSourceListener {
    final PostedArticleActivity activity;

    PostedArticlePictureSourceListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureSourceSelected(String source) {
        if ("LocalPicture".equals(source)) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, 1);

        } else if ("TakePicture".equals(source)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File dir = CommonUtils.createSdDir(activity, StorageUtils.getImageDir(activity).toString());
            // If the directory cannot be created, the camera is not launched and cameraFile is
            // left unchanged.
            if (dir != null) {
                activity.cameraFile = new File(dir, CommonUtils.getImageFileName());
                // The "output" extra tells the camera app where to save the full-size photo: the
                // path kept in cameraFile.
                intent.putExtra("output", Uri.fromFile(activity.cameraFile));
                activity.startActivityForResult(intent, 0);
            }
        }
    }
}
