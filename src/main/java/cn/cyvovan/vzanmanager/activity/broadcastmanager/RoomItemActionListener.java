/*
 * Dispatches row buttons on LiveRoomActivity's topic list by tag. "startLive" opens
 * LiveThemeInfoActivity for model types 2, 3 and 4, passing the item as JSON plus the creator's
 * avatar url and the room's MinisnsId, and shows a dialog for other types. "stopLive" asks to
 * confirm a live item (status 1) and hands it to RoomStopConfirmListener; status -1 gets a toast.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import cn.cyvovan.vzanmanager.callback.IndexTextCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

class RoomItemActionListener implements IndexTextCallback {

    final LiveRoomActivity activity;

    RoomItemActionListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexText(int index, String tag) {
        // The cast assumes topicList holds LiveingInfo objects, as LiveListCallback fills it.
        final LiveingInfo liveinginfo = (LiveingInfo) activity.topicList.get(index);

        if ("startLive".equals(tag)) {
            if (liveinginfo.getModelType() == 2 || liveinginfo.getModelType() == 3 || liveinginfo.getModelType() == 4) {
                Intent intent = new Intent(activity, LiveThemeInfoActivity.class);


                intent.putExtra("liveinginfo", JSON.toJSONString(liveinginfo));
                // headImgUrl holds whatever RoomInfoCallback last stored.
                intent.putExtra("headimgurl", activity.headImgUrl);
                // Unlike the guest path, this also passes the room's MinisnsId.
                intent.putExtra("MinisnsId", activity.minisnsId);
                activity.startActivity(intent);
            } else {
                final ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(activity);
                dialogBuilder.buildDialog("图文直播请到微信端进行直播,app暂不支持视频以外的直播!","取消","关闭").show();
            }

        } else if ("stopLive".equals(tag)) {

            // Any status other than 1 or -1 does nothing.
            if (liveinginfo.getStatus() == 1) {
                ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(
                        activity);

                dialogBuilder
                        .setCancelListener(new RoomStopConfirmListener(this,
                                liveinginfo));
                dialogBuilder.buildMessageDialog("您确定要结束当前直播么?").show();
            } else if (liveinginfo.getStatus() == -1) {
                ToastUtils.showToast(activity, "直播还没开始");
            }

        }

    }
}
