/*
 * Singleton wrapper over one shared MediaRecorder that records the microphone to a 3GPP file with
 * AMR-NB encoding. startRecording creates and configures the recorder on demand, sets the output
 * path, then prepares and starts it. stopRecording stops it, releases it and clears it, so the
 * next start builds a fresh recorder. Calls are meant to alternate start, then stop.
 */
package cn.cyvovan.vzanmanager.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public class VoiceRecorder {
	private double duration = 0.0;
	/**
	 * Static, so every VoiceRecorder shares this single recorder.
	 */
	private static MediaRecorder recorder;
	private static VoiceRecorder instance;
	public static VoiceRecorder getInstance(){
		// The lock is taken only while no instance exists.
		if(instance == null) {
			synchronized(VoiceRecorder.class){
				if(instance == null) {
					instance = new VoiceRecorder();
				}
			}
		}
		return instance;
	}
	/**
	 * Order matters to MediaRecorder: the audio source must be set before the output format, and
	 * the format before the encoder.
	 */
	private static void initRecorder(){
		if(recorder == null){
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置在录制过程中产生的文件格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            // 设置音频文件的编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		}
	}
	public void startRecording(Context context,String path){
		try {
			initRecorder();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context,"麦克风不可用",Toast.LENGTH_SHORT).show();
			return;
		}
		recorder.setOutputFile(path);
		Log.e("fff","录音路径:"+path);
		try {
			recorder.prepare();
			recorder.start();
			// Reset only after start succeeds. A prepare or start failure is just printed, leaving
			// the recorder configured but not recording.
			duration = 0;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	public void stopRecording() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop throws when no data was recorded yet, e.g. right after start
				e.printStackTrace();
			}
			recorder.release();
			// A released MediaRecorder cannot be reused, so clearing the field makes initRecorder
			// build a new one on the next start.
			recorder = null;
		}
	}
}
