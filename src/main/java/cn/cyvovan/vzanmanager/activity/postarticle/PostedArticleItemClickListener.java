/*
 * Opens a tapped media item. An online video goes to a view intent on its URL, and any other type
 * asks FileOpenUtils for an intent that opens the local path.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.EditArticleInfoFilePath;
import cn.cyvovan.vzanmanager.utils.FileOpenUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class PostedArticleItemClickListener implements AdapterView.OnItemClickListener {
    final PostedArticleActivity activity;

    PostedArticleItemClickListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EditArticleInfoFilePath mediaInfo = (EditArticleInfoFilePath) activity.mediaList.get(position);
        if (PostedArticleActivity.FILE_TYPE_VIDEO_ONLINE.equals(mediaInfo.getChooseFileType())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mediaInfo.getVideoUrl()));
            activity.startActivity(intent);

        } else {
            // A null intent means the file could not be opened, for example because it was deleted
            // or has an unknown format. In that case a toast says so and nothing is launched.
            Intent intent = FileOpenUtils.openFile(mediaInfo.getChooseFilePaht());
            if (intent != null) {
                activity.startActivity(intent);
            } else
                ToastUtils.showToast(activity, "文件已被删除或格式错误");
        }
    }
}
