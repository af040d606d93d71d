/*
 * Dispatches the row buttons of LiveGuestThemeActivity's guest list by tag. For "startLive", only
 * model types 2, 3 and 4 open LiveThemeInfoActivity with the item serialized as JSON, and every
 * other type gets an informational dialog. For "stopLive", a live item (status 1) asks for
 * confirmation and hands the item to GuestStopConfirmListener, which calls the activity's
 * stopLive; status -1 shows a toast.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import cn.cyvovan.vzanmanager.callback.IndexTextCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

class GuestItemActionListener implements IndexTextCallback {

    final LiveGuestThemeActivity activity;

    GuestItemActionListener(LiveGuestThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexText(int index, String tag) {
        // The cast assumes guestList holds LiveingInfo objects, as GuestListCallback fills it.
        final LiveingInfo liveinginfo = (LiveingInfo) activity.guestList.get(index);

        if ("startLive".equals(tag)) {
            if (liveinginfo.getModelType() != 2 && liveinginfo.getModelType() != 3 && liveinginfo.getModelType() != 4) {
                final ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(activity);
                dialogBuilder.buildDialog("图文直播请到微信端进行直播!","取消","关闭").show();
            } else {
                Intent intent = new Intent(activity, LiveThemeInfoActivity.class);

                intent.putExtra("liveinginfo", JSON.toJSONString(liveinginfo));
                // Guests pass an empty avatar url, whereas RoomItemActionListener passes the
                // room's headImgUrl.
                intent.putExtra("headimgurl", "");
                activity.startActivity(intent);
            }
        } else if ("stopLive".equals(tag)) {

            // Statuses other than 1 and -1 do nothing.
            if (liveinginfo.getStatus() == 1) {
                ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(
                        activity);

                // The stop runs from the builder's cancel callback, as in the other confirm
                // dialogs here.
                dialogBuilder
                        .setCancelListener(new GuestStopConfirmListener(this,
                                liveinginfo));
                dialogBuilder.buildMessageDialog("您确定要结束当前直播么?").show();
            } else if (liveinginfo.getStatus() == -1) {
                ToastUtils.showToast(activity, "直播还没开始");
            }
        }

    }
}
