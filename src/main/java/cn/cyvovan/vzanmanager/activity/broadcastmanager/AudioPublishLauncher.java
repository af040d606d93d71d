/*
 * Starts the audio publisher once a bitrate is picked from a dialog. The activity's liveInfo is
 * sent as a fastjson string under "liveinginfo". The chosen bitrate goes along as an integer
 * extra.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.Intent;

import cn.cyvovan.vzanmanager.nodemedia.BitrateListener;
import cn.cyvovan.vzanmanager.nodemedia.NodeMediaPublisherAudioActivity;
import com.alibaba.fastjson.JSON;

class AudioPublishLauncher implements BitrateListener {
    final LiveThemeInfoActivity activity;

    AudioPublishLauncher(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitrateSelected(String bitrate) {
        Intent intent = new Intent(activity, NodeMediaPublisherAudioActivity.class);
        intent.putExtra("liveinginfo", JSON.toJSONString(activity.liveInfo));
        // Only "48", "96", "192" and "320" add a "ResolutionType" extra, as the same number. Any
        // other string still starts the publisher, but with no extra, so the receiver falls back
        // to its own default.
        if ("48".equals(bitrate)) {
            intent.putExtra("ResolutionType", 48);
        } else if ("96".equals(bitrate)) {
            intent.putExtra("ResolutionType", 96);
        } else if ("192".equals(bitrate)) {
            intent.putExtra("ResolutionType", 192);
        } else if ("320".equals(bitrate)) {
            intent.putExtra("ResolutionType", 320);
        }
        // Request code 1 sends the publisher's result back to the info screen.
        activity.startActivityForResult(intent, 1);
    }
}
