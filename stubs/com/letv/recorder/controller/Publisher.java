// Stand-in for the LeTV recorder SDK's publisher (camera, encoder and RTMP push are a device): it runs the SDK's publish steps without one.
package com.letv.recorder.controller;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import com.letv.recorder.callback.PublishListener;

public class Publisher {
    private static Publisher instance;
    private final RecorderContext recorderContext = new RecorderContext();
    private LetvRecorderJNIWrapper recorder;
    private AudioRecordDevice audioDevice;
    private VideoRecordDevice videoDevice;
    private String pushUrl;
    PublishListener publishListener;
    final Size previewSize = new Size(640, 480);
    long videoFrameCount;
    long videoFrameErrors;
    double lossRate;
    int retryCount;

    public static synchronized Publisher getInstance() {
        if (instance == null) {
            instance = new Publisher();
        }
        return instance;
    }

    public RecorderContext getRecorderContext() {
        return recorderContext;
    }

    public void initPublisher(Activity activity) {
        audioDevice = new AudioRecordDevice();
        videoDevice = new VideoRecordDevice(new PublisherFrameCallback(this));
    }

    public void setCameraView(View view) {
    }

    public void setFocusView(ImageView view) {
    }

    public void setPublishListener(PublishListener listener) {
        publishListener = listener;
    }

    public void setPushUrl(String url) {
        pushUrl = url;
    }

    String getPushUrl() {
        return pushUrl;
    }

    LetvRecorderJNIWrapper getRecorder() {
        return recorder;
    }

    AudioRecordDevice getAudioRecordDevice() {
        return audioDevice;
    }

    void prepare() {
        audioDevice.publishListener = publishListener;
    }

    public boolean isRecording() {
        return recorder != null && recorder.opened;
    }

    public void publish() {
        new Thread(new StartPublishTask(this)).start();
    }

    public void stopPublish() {
        if (recorder != null) {
            recorder.close();
        }
        if (audioDevice != null) {
            audioDevice.stop();
        }
    }

    // 帧格式转换 (无设备时原样返回)
    static byte[] convertFrame(Publisher publisher, byte[] frame, int width, int height) {
        return frame;
    }

    static void ensureRecorder(Publisher publisher) {
        if (publisher.recorder == null) {
            publisher.recorder = new LetvRecorderJNIWrapper();
        }
    }

    public static class RecorderContext {
        public RecorderContext setUseLanscape(boolean landscape) {
            return this;
        }

        public RecorderContext setUseStreamUtils(boolean use) {
            return this;
        }
    }
}
