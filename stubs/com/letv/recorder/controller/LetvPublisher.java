// Stand-in for the LeTV cloud publisher (a device): it checks the activity through the SDK's RecorderRequest, then pushes to a free machine through Publisher.
package com.letv.recorder.controller;

import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.callback.PublishListener;
import com.letv.recorder.request.RecorderRequest;

import java.util.Timer;

public class LetvPublisher extends Publisher {
    private static LetvPublisher instance;
    private static String activityId;
    private static RecorderRequest request;
    RecorderInfo recorderInfo;
    private Timer countTimer;

    public static void init(String activityId, String userId, String secretKey) {
        LetvPublisher.activityId = activityId;
        RecorderRequest.onlineCountParam = activityId;
        request = new RecorderRequest(userId, secretKey);
    }

    public static synchronized LetvPublisher getInstance() {
        if (instance == null) {
            instance = new LetvPublisher();
        }
        return instance;
    }

    @Override
    public void setPublishListener(PublishListener listener) {
        super.setPublishListener(listener);
        LiveRecordManager.getInstance().setPublishListener(listener);
    }

    @Override
    public void publish() {
        request.machineInfoRequest(activityId, new RecorderInfoCallback(this, new MachineCallback()));
    }

    @Override
    public void stopPublish() {
        super.stopPublish();
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    // 继续推流: 请求机位状态
    static void requestStatus(LetvPublisher publisher, LetvRecorderCallback callback) {
        request.statusRequest(activityId, new LivesStatusCallback(publisher, callback));
    }

    // 选第一个可用机位推流
    private final class MachineCallback implements LetvRecorderCallback {
        @Override
        public void onFailed(int code, String msg) {
            if (publishListener != null) {
                publishListener.onPublish(100, msg);
            }
        }

        @Override
        public void onSucess(Object data) {
            for (Object o : recorderInfo.livesInfos) {
                if (((LivesInfo) o).status == 0) {
                    setPushUrl(((LivesInfo) o).pushUrl);
                    LetvPublisher.super.publish();
                    countTimer = new Timer("countPeople", true);
                    countTimer.schedule(new CountPeopleTimer(request), 0, 60000);
                    return;
                }
            }
            onFailed(-1, "没有可用机位");
        }
    }
}
