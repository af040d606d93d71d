// Stand-in for the LeTV recorder skin (camera preview UI): a black preview area and a red start/stop button; a started push fires the RecorderView's start listener.
package com.letv.recorder.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.letv.recorder.callback.LetvPublishListener;
import com.letv.recorder.controller.Publisher;

public class RecorderSkin implements LetvPublishListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private RecorderView recorderView;
    private View cameraView;
    private Button startButton;
    private Publisher publisher;

    public void setStreamName(String name) {
    }

    public void build(Activity activity, RecorderView view, int mode) {
        this.activity = activity;
        recorderView = view;
        cameraView = new View(activity);
        cameraView.setBackgroundColor(Color.BLACK);
        view.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startButton = new Button(activity);
        startButton.setText("开始");
        startButton.setBackgroundColor(Color.RED);
        startButton.setOnClickListener(v -> {
            if (publisher.isRecording()) {
                publisher.stopPublish();
                startButton.setText("开始");
            } else {
                publisher.publish();
            }
        });
        view.addView(startButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
    }

    public void BindingPublisher(Publisher publisher) {
        this.publisher = publisher;
        publisher.setPublishListener(this);
    }

    public View getCameraView() {
        return cameraView;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        if (publisher != null) {
            publisher.stopPublish();
        }
    }

    // 101 推流开始
    @Override
    public void onPublish(final int code, final String msg) {
        handler.post(() -> {
            if (code == 101) {
                startButton.setText("停止");
                if (recorderView.startListener != null) {
                    recorderView.startListener.start();
                }
            } else if (msg != null) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnLetvPublish(int code, String msg, Object... args) {
        onPublish(code, msg);
    }
}
