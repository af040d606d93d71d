/*
 * Starts the video publisher once a resolution is picked. The owner's activity supplies the live
 * info and the screen toggle. The info is serialized with the chosen IsScreen value and sent under
 * "liveinginfo".
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import cn.cyvovan.vzanmanager.nodemedia.NodeMediaPublisherVideoActivity;
import cn.cyvovan.vzanmanager.nodemedia.ResolutionListener;
import com.alibaba.fastjson.JSON;

class VideoPublishLauncher implements ResolutionListener {
    final StartLiveClickListener owner;

    VideoPublishLauncher(StartLiveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResolutionSelected(String resolution) {
        Intent intent = new Intent(owner.activity, NodeMediaPublisherVideoActivity.class);
        // IsScreen is set on liveInfo before serialization so the publisher sees the toggle. This
        // also changes the activity's own liveInfo object.
        if (owner.activity.toggleCheck.isChecked()) {
            owner.activity.liveInfo.setIsScreen(1);
        } else {
            owner.activity.liveInfo.setIsScreen(0);
        }
        intent.putExtra("liveinginfo", JSON.toJSONString(owner.activity.liveInfo));
        // Only "320", "480", "720" and "1280" add "ResolutionType", each as the same number. Any
        // other value starts the publisher with no extra.
        if ("320".equals(resolution)) {
            intent.putExtra("ResolutionType", 320);
        } else if ("480".equals(resolution)) {
            intent.putExtra("ResolutionType", 480);
        } else if ("720".equals(resolution)) {
            intent.putExtra("ResolutionType", 720);
        } else if ("1280".equals(resolution)) {
            intent.putExtra("ResolutionType", 1280);
        }
        // Request code 1 sends the publisher's result back to the owner's activity.
        owner.activity.startActivityForResult(intent, 1);
    }
}
