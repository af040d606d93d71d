/*
 * Switches the feedback screen to its result state: message 1, sent by FeedBackResultCallback two
 * seconds after an accepted post, hides the input layout, shows the result layout and sets the
 * title text.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FeedBackHandler extends Handler {

     final FeedBackActivity activity;

    FeedBackHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
     public void handleMessage(Message msg) {
      switch (msg.what) {
      case 1:
          this.activity.contentLayout.setVisibility(View.GONE);
          this.activity.resultLayout.setVisibility(View.VISIBLE);
          this.activity.title.setText("留言成功");
          break;
      default:
          break;
     }
}
}
