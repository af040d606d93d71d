/*
 * Runs UI work for PostedArticleChooseWeChatVideo on this handler's thread. What 0 rescans
 * activity.sdcardPath, 1 and 2 set the confirm label to the unselected or one-of-one text, and 4
 * binds videoList to the grid. Any other code, such as 3, does nothing.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import cn.cyvovan.vzanmanager.adapter.VideoGridAdapter;

class ChooseVideoHandler extends Handler {
    final PostedArticleChooseWeChatVideo activity;

    ChooseVideoHandler(PostedArticleChooseWeChatVideo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.startSearch(activity.sdcardPath);
                break;

            case 1:
                activity.confirmButton.setText("确认");
                break;

            case 2:
                activity.confirmButton.setText("确认(1/1)");
                break;

            case 4:
                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // The adapter gets the screen width, and selection changes come back through
                // ChooseVideoSelectionCallback, which marks the matching item in videoList.
                activity.adapter = new VideoGridAdapter(activity, activity.videoList, width, new ChooseVideoSelectionCallback(this));
                activity.gridView.setAdapter(activity.adapter);
                if (activity.videoList.size() == 0) {
                    activity.hintText.setText("找不到微信小视频");
                }
                break;
        }
    }
}
