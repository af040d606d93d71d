/*
 * Handler for LiveGuestThemeActivity: message 0 reloads the guest list through getDatas, and every
 * other message is ignored. GuestStatusCallback posts message 0 after a status change.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.os.Handler;
import android.os.Message;

class GuestThemeHandler extends Handler {

    final LiveGuestThemeActivity activity;

    GuestThemeHandler(LiveGuestThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                activity.getDatas();
                break;

            default:
                break;

        }
    }
}
