/*
 * Process-wide singleton, registered for ticks when built, that watches the session's scheduled
 * end time while the publisher records. Each tick it compares the end time with tick seconds to
 * send remaining-time notices or, at the end, post a stop and report 1006. updateRecordInfo must
 * run first, since ticks and canPublish read the stored info; release detaches and drops the
 * instance.
 */
package com.letv.recorder.controller;

import android.os.Handler;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvPublishListener;
import com.letv.recorder.callback.PublishListener;
import com.letv.recorder.util.LeLog;
import com.letv.recorder.util.TickListener;
import com.letv.recorder.util.TickManager;

public class LiveRecordManager implements TickListener {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LiveRecordManager instance;
    private PublishListener listener;
    LetvPublisher publisher;
    private RecorderInfo recorderInfo;
    /**
     * Bound to the looper of the thread that first calls getInstance, so posted stops run there.
     */
    private Handler handler = new Handler();

    private LiveRecordManager() {
        TickManager.getInstance().addListener(this);
    }

    public static LiveRecordManager getInstance() {
        if (instance == null) {
            synchronized (LiveRecordManager.class) {
                if (instance == null) {
                    instance = new LiveRecordManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onTick(long millis) {
        if (publisher != null && publisher.isRecording()) {
            // Fires when remaining seconds lie within 295 to 305; e.g. end 10000 and tick time
            // 9700 s leave 300, difference 0. The return skips the later checks this tick.
            if (recorderInfo.endTime > millis / 1000 && Math.abs(recorderInfo.endTime - millis / 1000 - 300) <= 5) {
                if (listener != null && listener instanceof LetvPublishListener) {
                    ((LetvPublishListener) listener).OnLetvPublish(1003, "当前直播剩余5分钟", 300);
                }
                return;
            }

            // Same window around 1800 seconds, i.e. 30 minutes left.
            if (recorderInfo.endTime > millis / 1000 && Math.abs(recorderInfo.endTime - millis / 1000 - 1800) <= 5) {
                if (listener != null && listener instanceof LetvPublishListener) {
                    ((LetvPublishListener) listener).OnLetvPublish(1003, "当前直播剩余30分钟", 1800);
                }
                return;
            }

            if (recorderInfo.endTime <= millis / 1000) {
                LeLog.d("推流已经完成，自动关闭,推流结束时间:" + recorderInfo.endTime + ",当前统计时间:" + millis / 1000);
                // Posted rather than called directly, so the stop runs on the handler's thread.
                handler.post(new StopPublishTask(this));
                if (listener != null && listener instanceof LetvPublishListener) {
                    ((LetvPublishListener) listener).OnLetvPublish(1006, "推流已经结束", recorderInfo.endTime, millis / 1000);
                }
            }
        }
    }

    public final void updateRecordInfo(RecorderInfo recorderInfo, LetvPublisher recorder) {
        this.recorderInfo = recorderInfo;
        if (this.recorderInfo != null) {
            // needRecord 1 reports recording on; any other value reports it off, both as code 1005
            // with a boolean.
            switch (this.recorderInfo.needRecord) {
                case 1:
                    if (listener != null && listener instanceof LetvPublishListener) {
                        ((LetvPublishListener) listener).OnLetvPublish(1005, "开启直播录制功能", true);
                    }
                    break;
                default:
                    if (listener != null && listener instanceof LetvPublishListener) {
                        ((LetvPublishListener) listener).OnLetvPublish(1005, "未开启直播录制功能", false);
                    }
                    break;
            }
        }
        this.publisher = recorder;
    }

    public final void setPublishListener(PublishListener listener) {
        this.listener = listener;
    }

    /**
     * Only activityState 1 allows publishing; 2 reports 1004 and 0 reports 1001. Null info or any
     * other state falls past the switch and reports 1004 with a status-request-failed message.
     */
    public final boolean canPublish() {
        if (recorderInfo != null)
            switch (recorderInfo.activityState) {
                case 1:
                    return true;
                case 2:
                    if (listener != null) {
                        listener.onPublish(1004, "直播已经结束");
                    }
                    return false;
                case 0:
                    if (listener != null) {
                        listener.onPublish(1001, "直播还没有开始");
                    }
                    return false;
            }
        if (listener != null) {
            listener.onPublish(1004, "直播状态请求失败");
        }
        return false;
    }

    public final synchronized void release() {
        TickManager.getInstance().removeListener(this);
        synchronized (LiveRecordManager.class) {
            instance = null;
        }
    }

}
