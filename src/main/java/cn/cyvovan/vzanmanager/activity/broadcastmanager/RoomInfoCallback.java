/*
 * Fills LiveRoomActivity's header from a room-info reply and then starts the history load. The
 * creator is parsed from the "msg" field and the room from "data", both through fastjson. On
 * result "0" or "1" the nickname, logo, name and description are shown, the creator's id and
 * avatar url are stored, and loadHistory runs. Any other result changes nothing and loads no
 * history.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.LiveRoomCreator;
import cn.cyvovan.vzanmanager.entity.backgroup.LiveRoomInfo;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;

class RoomInfoCallback implements JsonCallback {

    final LiveRoomActivity activity;

    RoomInfoCallback(LiveRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJson(JSONObject jsonObject) {

        String result = jsonObject.optString("result");

        if ("0".equals(result) || "1".equals(result)) {

            LiveRoomCreator liveRoomCreator = JSON.parseObject(jsonObject.optString("msg"),
                    LiveRoomCreator.class);

            activity.countView.setText("创建者" + liveRoomCreator.getNickname()
                    + "开启了赞赏");

            LiveRoomInfo room = JSON.parseObject(jsonObject.optString("data"),
                    LiveRoomInfo.class);

            // The logo is requested at 120 by 120, with the app icon as both placeholder and error
            // image.
            ImageLoadHelper.loadImageWithSize(activity.avatarView, room.getLogoImg(), R.mipmap.vzanmanager, R.mipmap.vzanmanager, 120, 120);
            activity.nameView.setText(room.getName());
            activity.infoView.setText(room.getDescript());
            ImageLoadHelper.loadImageWithSize(activity.avatarView, room.getLogoImg(), R.mipmap.vzanmanager, R.mipmap.vzanmanager, 120, 120);

            // Set before loadHistory, so later row actions see this creator's avatar url.
            activity.userId = liveRoomCreator.getId();
            activity.headImgUrl = liveRoomCreator.getHeadimgurl();

            activity.loadHistory();

        }
    }
}
