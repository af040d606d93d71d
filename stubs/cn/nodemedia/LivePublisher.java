// Stand-in for the NodeMedia camera/RTMP publisher (a device): no camera or stream; it reports the events the app handles.
package cn.nodemedia;

import android.app.Activity;
import android.view.SurfaceView;

public class LivePublisher {
    public interface LivePublishDelegate {
        void onEventCallback(int event, String msg);
    }

    private static LivePublishDelegate delegate;
    private static boolean publishing;

    public static void init(Activity activity) {
    }

    public static void setDelegate(LivePublishDelegate d) {
        delegate = d;
    }

    public static void setAudioParam(int bitrate, int profile) {
    }

    public static void setVideoParam(int width, int height, int fps, int bitrate, int profile) {
    }

    public static void setDenoiseEnable(boolean on) {
    }

    public static void startPreview(SurfaceView view, int rotation, int camera) {
    }

    public static void stopPreview() {
    }

    public static void switchCamera() {
    }

    // -1: no flash
    public static int setFlashEnable(boolean on) {
        return -1;
    }

    public static void setVideoOrientation(int orientation) {
    }

    public static void setCameraOrientation(int rotation) {
    }

    public static void setMicEnable(boolean on) {
    }

    public static void setCamEnable(boolean on) {
    }

    // 2000 connecting, 2001 started, 2002 failed
    public static void startPublish(String url) {
        if (url == null || url.isEmpty()) {
            event(2002, url);
            return;
        }
        event(2000, url);
        publishing = true;
        event(2001, url);
    }

    // 2004 stopped
    public static void stopPublish() {
        if (publishing) {
            publishing = false;
            event(2004, null);
        }
    }

    private static void event(int code, String msg) {
        if (delegate != null) {
            delegate.onEventCallback(code, msg);
        }
    }
}
