/*
 * Handles PostedArticleActivity messages on the handler's thread. Message 1 finishes the activity,
 * 0 restores the saved scroll position, and 32, 33 and 34 submit the article once the uploads are
 * done. The trimmed content text is read on every message, and each submit case passes it together
 * with one attachment id, each case in its own argument slot: image ids first, then the audio id,
 * then the video id.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.os.Handler;
import android.os.Message;

import cn.cyvovan.vzanmanager.entity.UploadArticleImg;
import cn.cyvovan.vzanmanager.utils.ApiUrls;

class PostedArticleHandler extends Handler {
    final PostedArticleActivity activity;

    PostedArticleHandler(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        final String contentString = activity.contentEdit.getText().toString().trim();
        switch (msg.what) {

            case 1:
                activity.finish();
                break;

            case 32:
                StringBuilder builder = ApiUrls.borrowBuilder();
                // Ids are joined with commas and no trailing comma. The loop takes every id but
                // the last, and the last is appended after it, so ids 5, 8 and 9 give "5,8,9".
                for (int i = 0; i < activity.uploadResultList.size() - 1; i++) {
                    UploadArticleImg uploadedImg = (UploadArticleImg) activity.uploadResultList.get(i);
                    builder.append(uploadedImg.getId()).append(",");
                }
                builder.append(((UploadArticleImg) activity.uploadResultList.get(activity.uploadResultList.size() - 1)).getId());
                activity.submitArticle(builder.toString(), "", "", "", contentString);
                break;

            case 33:
                String aid = (String) msg.obj;
                activity.submitArticle("", aid, "", "", contentString);
                break;

            case 34:
                String vid = (String) msg.obj;
                activity.submitArticle("", "", vid, "", contentString);
                break;
            case 0:
                activity.scrollView.setScrollY(activity.scrollY);
                break;
            default:
                break;
        }
    }
}
