/*
 * Turns the chosen video source into a launch whose result PostedArticleActivity handles.
 * "LocalVideo" picks from the device video store under request code 4, "WeChatVideo" opens
 * PostedArticleChooseWeChatVideo under code 7, and "OnLineVideo" opens
 * PostedArticleEditOnLineVideoActivity under code 5. Any other string starts nothing.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.content.Intent;
import android.provider.MediaStore;

import cn.cyvovan.vzanmanager.widget.OnVideoTypeListener;

class PostedArticleVideoSourceListener implements OnVideoTypeListener {
    final PostedArticleActivity activity;

    PostedArticleVideoSourceListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoTypeSelected(String videoType) {
        if ("LocalVideo".equals(videoType)) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            activity.startActivityForResult(intent, 4);

        } else if ("WeChatVideo".equals(videoType)) {
            // This chooser returns the picked path in the "weChatVideoPath" extra, which
            // VideoItemClickListener sets.
            Intent intent = new Intent(activity, PostedArticleChooseWeChatVideo.class);
            activity.startActivityForResult(intent, 7);
        } else if ("OnLineVideo".equals(videoType)) {
            Intent intent = new Intent(activity, PostedArticleEditOnLineVideoActivity.class);
            activity.startActivityForResult(intent, 5);
        }
    }
}
