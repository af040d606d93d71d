/*
 * Records a voice clip for as long as the record button is held. ACTION_DOWN stops earlier timers,
 * resets recordSeconds, takes a new path from StorageUtils with the prefix "article_", starts the
 * shared VoiceRecorder and schedules AudioTickTask every second; ACTION_UP or ACTION_CANCEL sends
 * message 1 to AudioRecordHandler 50 ms later. cancelTimers is the common timer teardown, also run
 * from onDestroy.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.utils.VoiceRecorder;

import java.util.Timer;
import java.util.TimerTask;

public class PostedArticleEditOnLineAudioActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private LinearLayout rootLayout;
	private Button recordButton;
	private TextView backText;
	TextView titleText;
	Timer recordTimer;
	TimerTask recordTimerTask;
	VoiceRecorder audioRecorder;
	String audioFileName;
	/**
	 * Counts ticks for the current press; reset to 0 on each ACTION_DOWN.
	 */
	int recordSeconds = 0;
	Handler handler = new AudioRecordHandler(this);

	@Override
	protected void setContenViewAndDatas() {
		// Keeps the display awake while this window is visible, so it does not time out during a
		// long press.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_posted_article_edit_audio_online);
	}

	@Override
	protected void initViews() {
		this.rootLayout = (LinearLayout) findViewById(R.id.root_layout);
		// Alpha 200 of 255 leaves the background about 78% opaque.
		this.rootLayout.getBackground().setAlpha(200);
		this.backText = (TextView) findViewById(R.id.back);
		this.backText.setOnClickListener(this);
		this.titleText = (TextView) findViewById(R.id.title);
		this.recordButton = (Button) findViewById(R.id.start_record);
		this.recordButton.setOnTouchListener(this);
		this.audioRecorder = VoiceRecorder.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (recordTimer != null) {
				recordTimer.cancel();
			}
			if (recordTimerTask != null) {
				recordTimerTask.cancel();
			}
			// A cancelled Timer cannot schedule again, so each press needs a fresh Timer and task.
			recordTimer = new Timer();
			recordTimerTask = new AudioTickTask(this);
			recordSeconds = 0;
			audioFileName = StorageUtils.getRecordPath("article_");
			audioRecorder.startRecording(this, audioFileName);
			// First tick after 1 s, then every 1 s: holding for 3.5 s gives three ticks.
			recordTimer.schedule(recordTimerTask, 1000, 1000);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handler.sendEmptyMessageDelayed(1, 50);
			break;
		default:
			break;
		}
		// Returning false lets the Button's own touch handling run. Being clickable, it consumes
		// ACTION_DOWN, so ACTION_UP or ACTION_CANCEL still arrives here.
		return false;
	}

	final void cancelTimers() {
		if (this.recordTimer != null) {
			this.recordTimer.cancel();
		}
		if (this.recordTimerTask != null) {
			this.recordTimerTask.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelTimers();
		this.audioFileName = "";
	}
}
