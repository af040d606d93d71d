// Stand-in for the LeTV native push library's event callback.
package com.letv.push.stream.callback;

public interface PushStatusListener {
    void onPushEvent(int event, String msg);
}
