/*
 * Removes a media item by position and refreshes the media buttons. When the list becomes empty,
 * the shared currentFileType is cleared as well.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import cn.cyvovan.vzanmanager.adapter.OnItemDeletedListener;
import cn.cyvovan.vzanmanager.entity.EditArticleInfoFilePath;

import java.io.File;

class PostedArticleItemDeleteListener implements OnItemDeletedListener {
    final PostedArticleActivity activity;

    PostedArticleItemDeleteListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDeleted(int position, boolean deleteFile) {
        EditArticleInfoFilePath info = (EditArticleInfoFilePath) activity.mediaList.get(position);
        // Online videos have no local file. Other items are deleted only when the caller passes
        // deleteFile and the file still exists.
        if (!info.getChooseFileType().equals(PostedArticleActivity.FILE_TYPE_VIDEO_ONLINE)) {
            File f = new File(info.getChooseFilePaht());
            if (deleteFile && f.exists()) {
                f.delete();
            }
        }
        activity.mediaList.remove(position);
        if (activity.mediaList.size() == 0) {
            PostedArticleActivity.currentFileType = "";
        }
        activity.updateMediaButtons();
    }
}
