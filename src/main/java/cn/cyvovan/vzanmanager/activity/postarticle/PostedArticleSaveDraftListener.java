/*
 * Save-draft action. It stores the trimmed text with emotions replaced by their text tags, the
 * shared file type and the media list as nested JSON in preferences. It then clears
 * currentFileType and finishes the activity through handler message 1.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import cn.cyvovan.vzanmanager.entity.EditArticleInfo;
import cn.cyvovan.vzanmanager.utils.EmotionPanel;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

import com.alibaba.fastjson.JSON;

import cn.cyvovan.vzanmanager.widget.CancelCallback;

/**
 * 保存草稿的点击事件
 */
class PostedArticleSaveDraftListener implements CancelCallback {
    final PostedArticleActivity activity;

    PostedArticleSaveDraftListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        EditArticleInfo articleInfo = new EditArticleInfo();//待保存的草稿
        String contentString = activity.contentEdit.getText().toString().trim();
        contentString = EmotionPanel.replaceEmotionTags(activity, contentString);//表情替换文字
        articleInfo.setArticleContent(contentString);
        articleInfo.setChooseFileType(PostedArticleActivity.currentFileType);//文件类型

        // The media list is serialised to its own JSON string and stored inside the draft, so
        // reading the draft back needs two parse steps.
        String fileString = JSON.toJSONString(activity.mediaList);
        articleInfo.setImgFileList(fileString);
        String jsonString = JSON.toJSONString(articleInfo);
        // The type is cleared only after it has been copied into articleInfo, so the draft still
        // keeps it.
        PostedArticleActivity.currentFileType = "";
        PreferencesHelper.saveEditArticle(activity, jsonString);

        LogUtils.logDebug("url", jsonString);
        // 回退编辑界面
        activity.handler.sendEmptyMessageDelayed(1, 100);
    }
}
