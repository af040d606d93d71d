/*
 * Drives a voice recording from handler messages. Message 2 is a tick that raises the activity's
 * recordSeconds and shows it in titleText. Message 1 ends the recording. When a recording ends,
 * the recorder is stopped and the timers are cancelled. If the audio file exists, its path and
 * length go back as the activity result and the activity finishes.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import java.io.File;

class AudioRecordHandler extends Handler {
    final PostedArticleEditOnLineAudioActivity activity;
    
    AudioRecordHandler(PostedArticleEditOnLineAudioActivity activity){
    	super();
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A recording of 3 seconds or less is thrown away. The counter is reset so the next
            // press starts from zero, and no result is set.
            case 1:
                // 录音时间太短
                if (activity.recordSeconds <= 3) {
                	ToastUtils.showToast(activity, "时间太短！");
                	activity.titleText.setText("长按录音");
                	activity.recordSeconds = 0;
                	activity.audioRecorder.stopRecording();
    				activity.cancelTimers();
                } else {
                	// If audioFileName does not exist on disk, the activity stays open and sets no
                	// result.
                	activity.audioRecorder.stopRecording();
    				activity.cancelTimers();
    				// return audio info
    				if(new File(activity.audioFileName).exists()){
    					Intent intent = new Intent();
    					intent.putExtra("audioOnliePath", activity.audioFileName);
    					// The length goes back as a string, so 12 seconds becomes "12".
    					intent.putExtra("audioOnlieTime", activity.recordSeconds + "");
    					activity.setResult(Activity.RESULT_OK, intent);
    					activity.finish();
    				}
                }
                break;
            case 2:
            	activity.recordSeconds++;
            	// The tick that raises the count from 58 to 59 ends the recording on its own, with
            	// no release from the user.
            	if(activity.recordSeconds >= 59){
              		activity.audioRecorder.stopRecording();
      				activity.cancelTimers();
      				// return audio info
      				if(new File(activity.audioFileName).exists()){
      					Intent intent = new Intent();
      					intent.putExtra("audioOnliePath", activity.audioFileName);
      					intent.putExtra("audioOnlieTime", activity.recordSeconds + "");
      					activity.setResult(Activity.RESULT_OK, intent);
      					activity.finish();
      				}
            	}
            	// This also runs after finish() on the limit path, so the title briefly shows
            	// "59s".
            	activity.titleText.setText(activity.recordSeconds + "s");
            	break;
            default:
                break;
        }
    }
}
