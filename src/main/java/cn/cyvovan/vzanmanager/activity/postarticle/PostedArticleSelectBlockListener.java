/*
 * Opens PostedArticleSelectBlockActivity with the activity's current blockList serialised as JSON
 * in the "blockInfoList" extra. It uses request code 6 and a push-left-in animation. The list sent
 * is whatever blockList holds at that moment.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.content.Intent;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.widget.CancelCallback;

import com.alibaba.fastjson.JSON;

class PostedArticleSelectBlockListener implements CancelCallback {
    final PostedArticleActivity activity;

    PostedArticleSelectBlockListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(activity, PostedArticleSelectBlockActivity.class);
        String json = JSON.toJSONString(activity.blockList);
        intent.putExtra("blockInfoList", json);
        activity.startActivityForResult(intent, 6);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_still);
    }
}
