/*
 * Posts tick message 2 to the activity's handler, so the counting in AudioRecordHandler runs on
 * the handler's thread and not the timer's.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import java.util.TimerTask;

class AudioTickTask extends TimerTask {
	
	final PostedArticleEditOnLineAudioActivity activity;
    
    AudioTickTask(PostedArticleEditOnLineAudioActivity activity){
    	this.activity = activity;
    }
	
	@Override
	public void run() {
		activity.handler.sendEmptyMessageDelayed(2, 1);
	}

}
