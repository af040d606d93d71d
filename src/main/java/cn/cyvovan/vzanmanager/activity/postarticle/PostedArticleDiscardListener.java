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
        // Deletes the local copy of every chosen media file before the draft is dropped.
        for (EditArticleInfoFilePath mediaInfo : (List<EditArticleInfoFilePath>) activity.mediaList) {
            File file = new File(mediaInfo.getChooseFilePaht());
            if (file.exists()) {
                file.delete();
            }
        }

        // Resets the shared file type and overwrites the stored draft, so the next editor starts
        // blank.
        PostedArticleActivity.chooseFileType = "";
        PreferencesHelper.saveEditArticle(activity, "");
        // 回退编辑界面
        activity.handler.sendEmptyMessageDelayed(1, 100);
    }
}
