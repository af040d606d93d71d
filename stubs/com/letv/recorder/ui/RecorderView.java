// Stand-in for the LeTV recorder SDK's RecorderView: the frame the skin draws into, with its start listener.
package com.letv.recorder.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecorderView extends FrameLayout {
    public interface StartBroadCasetListerner {
        void start();
    }

    StartBroadCasetListerner startListener;

    public RecorderView(Context context) {
        super(context);
    }

    public RecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartBroadCaseListener(StartBroadCasetListerner listener) {
        startListener = listener;
    }
}
