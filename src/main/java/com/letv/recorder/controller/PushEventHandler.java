/*
 * Maps native push events onto listener codes: success to 103, first size to 104, max read/write
 * timeout to 105, stream error to 102. A stream error also closes the wrapper and clears the
 * first-size flag; current-size events and unlisted codes are ignored.
 */
package com.letv.recorder.controller;

import com.letv.push.stream.callback.PushStatusListener;
import com.letv.whatslive.jni.LetvRecorderJNI;

final class PushEventHandler implements PushStatusListener {
    final LetvRecorderJNIWrapper wrapper;

    PushEventHandler(LetvRecorderJNIWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onPushEvent(int event, String message) {
        if(event == LetvRecorderJNI.NO_ERR){
            if (wrapper.publishListener != null){
                wrapper.publishListener.onPublish(103, message);
            }
        }else if(event == LetvRecorderJNI.PUSH_INFO_FIRST_SIZE){
            wrapper.firstSizeReceived = true;
            if (wrapper.publishListener != null){
                wrapper.publishListener.onPublish(104, message);
            }
        }else if (event == LetvRecorderJNI.PUSH_INFO_CURRENT_SIZE){
            //TODO 暂不处理
        }else if(event == LetvRecorderJNI.PUSH_INFO_CURRENT_MAX_RWTIMEOUT){
            if (wrapper.publishListener != null){
                wrapper.publishListener.onPublish(105, message);
            }
        }else if (event == LetvRecorderJNI.PUSH_STREAM_ERR){
            // Close runs before the listener is told, so the wrapper is already shut when code 102
            // arrives.
            wrapper.close();
            wrapper.firstSizeReceived = false;
            if (wrapper.publishListener != null){
                wrapper.publishListener.onPublish(102, "推流失败，推流失败");
            }
        }
    }

}
