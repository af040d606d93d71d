/*
 * Confirm callback for leaving without a draft. It deletes the local files of image and
 * recorded-audio items, clears the shared currentFileType and the saved draft, then asks the
 * activity's handler to finish it.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import cn.cyvovan.vzanmanager.entity.EditArticleInfoFilePath;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.widget.ConfirmCallback;

import java.io.File;
import java.util.List;

// 不保存草稿
class PostedArticleDiscardListener implements ConfirmCallback {
    final PostedArticleActivity activity;

    PostedArticleDiscardListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Deletes only the app's own copies (pictures, recordings), as PictureAdapter does.
        for (EditArticleInfoFilePath mediaInfo : (List<EditArticleInfoFilePath>) activity.mediaList) {
            if (!PostedArticleActivity.FILE_TYPE_IMG.equals(mediaInfo.getChooseFileType()) && !PostedArticleActivity.FILE_TYPE_AUDIO_ONLINE.equals(mediaInfo.getChooseFileType())) continue;
            File file = new File(mediaInfo.getChooseFilePaht());
            if (file.exists()) {
                file.delete();
            }
        }

        // This is a static field, so clearing it also affects the next PostedArticleActivity
        // instance.
        PostedArticleActivity.currentFileType = "";
        // An empty string overwrites the stored draft, so no earlier draft is left in preferences.
        PreferencesHelper.saveEditArticle(activity, "");
        // 回退编辑界面
        activity.handler.sendEmptyMessageDelayed(1, 100);
    }
}
