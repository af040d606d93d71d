package cn.cyvovan.vzanmanager.activity.postarticle;

import com.b.a.ac;
import com.b.a.w;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

class PostedArticleErrorListener implements w {
    final PostedArticleActivity activity;

    PostedArticleErrorListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        String str = error.toString();
        ToastUtils.showToast(this.activity.getApplication(), str);
        activity.isUploading = false;
        activity.btnPost.setText("发     表");
        activity.btnPost.setEnabled(true);
        activity.btnImage.setEnabled(true);
        activity.contentEdit.setEnabled(true);
    }
}
