/*
 * Runs an audio-only live push through the NodeMedia LivePublisher. onCreate reads the LiveingInfo
 * JSON extra, restores the stored record length, sets audio parameters from the ResolutionType
 * extra and starts a preview with no view passed. The start button calls startPublish with the
 * RTMP address, and publisher events come back through onEventCallback into the handler object.
 * Fields such as isPublishing, tickCount and the buttons are package-visible for the handler,
 * timer and listener classes built with this activity. Close, back and menu go through the exit
 * dialog, and onDestroy stops preview and publish.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nodemedia.LivePublisher;
import cn.nodemedia.LivePublisher.LivePublishDelegate;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import cn.cyvovan.vzanmanager.widget.SharePopup;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response.ErrorListener;

/**
 * 音频直播
 */
public class NodeMediaPublisherAudioActivity extends BaseActivity implements View.OnClickListener, LivePublishDelegate {

    /**
     * Parsed in onCreate from the liveinginfo extra; its id, title, remark and RTMP address feed
     * the record length, sharing and publishing.
     */
    LiveingInfo liveInfo;
    private SurfaceView surfaceView;
    private TextView titleView;
    private ImageView closeButton;
    private Button shareButton;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    ImageView coverView;
    TextView timeView;
    Button startButton;
    TextView durationView;
    private SharePopup sharePopup;
    /**
     * Audio choice key read from the ResolutionType extra; the default 98 matches no branch in
     * onCreate, so it ends up at 48000.
     */
    private int resolutionType = 98;

    boolean isPublishing = false;
    UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    String title = "我正在直播";
    String remark = "我正在直播，欢迎小伙伴来点赞！";
    /**
     * Overwritten in onCreate with the configured host plus /live/tvchat-, and the live id is
     * appended at the end of onCreate.
     */
    String liveUrl = "http://live.example/live/tvchat-";
    /**
     * Loaded per live id from PreferencesHelper; the clock shows tickCount / 2 seconds, e.g. 7450
     * gives 3725 seconds.
     */
    int tickCount = 0;
    Handler handler = new AudioPublisherHandler(this);
    Runnable timerTask = new AudioPublisherTimer(this);
    /**
     * One buffer reused by formatTime, emptied at the start of every call.
     */
    StringBuilder timeBuilder = new StringBuilder();

    private JsonCallback createCallback() {
        return new AudioPublisherResponseListener(this);
    }

    /**
     * Formats seconds as hh:mm:ss with two-digit padding, e.g. 3725 gives s=5, m=62%60=2, h=1, so
     * 01:02:05; hours past 99 print in full, such as 100:00:00.
     */
    final String formatTime(int seconds) {
        timeBuilder.delete(0, timeBuilder.length());
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        int h = (seconds / 60) / 60;
        timeBuilder.append(h < 10 ? "0" + h : h);
        timeBuilder.append(":");
        timeBuilder.append(m < 10 ? "0" + m : m);
        timeBuilder.append(":");
        timeBuilder.append(s < 10 ? "0" + s : s);
        return timeBuilder.toString();
    }

    /**
     * Posts userId and topicId (as "topics") to the start-live URL. createCallback and
     * createErrorListener handle the reply.
     */
    final void startLive(int userId, int topicId) {
        String url = ApiUrls.startLiveUrl();
        HashMap<String, String> params = ApiUrls.hashParams(this);
        params.put("userId", userId + "");
        params.put("topics", topicId + "");
        executeJsonObjectPostRequest(url, createCallback(), true, createErrorListener(), params);
    }

    /**
     * The AudioPublisherCloseListener is handed to the builder as its cancel listener, with 否 (no)
     * and 是 (yes) as the button labels.
     */
    private void showExitDialog() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setCancelListener(new AudioPublisherCloseListener(this));
        builder.buildDialog("离开直播窗口将会导致信号中断,请问是否要离开?", "否", "是").show();
    }

    private ErrorListener createErrorListener() {
        return new AudioPublisherCallback(this);
    }

    /**
     * Left empty; this screen inflates and wires its views directly in onCreate.
     */
    @Override
    protected void setContenViewAndDatas() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭按钮
            case R.id.iv_close:
                // While publishing, leaving is routed through the exit dialog instead of finishing
                // at once.
                if (isPublishing) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            //分享
            case R.id.btn_share:
                // A fresh popup and icon bitmap are built on every tap, using title, remark and
                // liveUrl as set at the end of onCreate.
                sharePopup = null;
                Bitmap defaultIcon = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon);
                sharePopup = new SharePopup(this, shareService, title, remark, liveUrl, defaultIcon);
                // Anchored to the close button's window with no gravity and a 0,0 offset.
                sharePopup.showAtLocation(closeButton, Gravity.NO_GRAVITY, 0, 0);
                break;
            //开始直播
            case R.id.btn_start:
                // The same button both stops and starts; isPublishing decides which.
                if (isPublishing) {
                    LivePublisher.stopPublish();
                } else {
                    // Orientation 1 is fixed for audio pushes, unlike the rotation-based values in
                    // onConfigurationChanged.
                    LivePublisher.setVideoOrientation(1);
                    LivePublisher.startPublish(liveInfo.getRtmp());
                    // Disabled right after startPublish so further taps on the button are ignored.
                    startButton.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理旋转事件
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 自动适应推流旋转角度
        LivePublisher.setCameraOrientation(getWindowManager().getDefaultDisplay().getRotation());
        // Once publishing, the stream's video orientation is left as it was; only idle changes
        // remap it.
        if (isPublishing) {
            return;
        }
        // The Surface rotation constants map in order to 0 through 3, e.g. ROTATION_270 gives 3.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                LivePublisher.setVideoOrientation(0);
                break;
            case Surface.ROTATION_90:
                LivePublisher.setVideoOrientation(1);
                break;
            case Surface.ROTATION_180:
                LivePublisher.setVideoOrientation(2);
                break;
            case Surface.ROTATION_270:
                LivePublisher.setVideoOrientation(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole push.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_audio_push);
        liveUrl = PreferencesHelper.getHost(this) + "/live/tvchat-";

        //接收liveinfo对象
        String json = getIntent().getStringExtra("liveinginfo");
        // Requires the liveinginfo extra as JSON; the next line already dereferences liveInfo.
        liveInfo = JSON.parseObject(json, LiveingInfo.class);
        tickCount = PreferencesHelper.getRecordLength(this, liveInfo.getId());

        resolutionType = getIntent().getIntExtra("ResolutionType", 98);

        isPublishing = false;
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        startButton = (Button) findViewById(R.id.btn_start);
        durationView = (TextView) findViewById(R.id.tv_duration);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("示例FM电台");
        shareButton = (Button) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        topLayout = (LinearLayout) findViewById(R.id.layout_top);
        CommonUtils.setViewHeightRatio(NodeMediaPublisherAudioActivity.this, topLayout, 0.625, 0);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bott);
        coverView = (ImageView) findViewById(R.id.iv_cover);

        //设置View背景颜色透明度
        Drawable drawable = bottomLayout.getBackground();
        // 51 on the 0-255 alpha range is about 20% opacity for the bottom bar background.
        drawable.setAlpha(51);

        timeView = (TextView) findViewById(R.id.tv_time);
        timeView.setText(Html.fromHtml(formatTime((tickCount / 2))));

        startButton.setOnClickListener(this);

        closeButton.setOnClickListener(this);

        // Initialised before any other LivePublisher call; this activity becomes the delegate, so
        // events reach onEventCallback.
        LivePublisher.init(NodeMediaPublisherAudioActivity.this);

        LivePublisher.setDelegate(NodeMediaPublisherAudioActivity.this);
        // Maps the key to a rate: 48, 96, 192 and 320 give that many thousand, and any other key,
        // including the default 98, gives 48000.
        if (48 == resolutionType) {
            LivePublisher.setAudioParam(48000, 0);
        } else if (96 == resolutionType) {
            LivePublisher.setAudioParam(96000, 0);
        } else if (192 == resolutionType) {
            LivePublisher.setAudioParam(192000, 0);
        } else if (320 == resolutionType) {
            LivePublisher.setAudioParam(320000, 0);
        } else {
            LivePublisher.setAudioParam(48000, 0);
        }

        // Video parameters are fixed here whatever audio key was chosen.
        LivePublisher.setVideoParam(5, 5, 15, 200000, 0);
        LivePublisher.setDenoiseEnable(true);

        // Preview starts with no view passed, at the display's current rotation.
        LivePublisher.startPreview(null, getWindowManager().getDefaultDisplay().getRotation(), 1);

        // Share fields take the live's own values at the end of setup, before any share tap can
        // read them.
        title = liveInfo.getTitle();
        remark = liveInfo.getRemark();
        liveUrl += liveInfo.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Preview is stopped before publish when the activity is destroyed.
        LivePublisher.stopPreview();
        LivePublisher.stopPublish();
    }

    @Override
    public void onEventCallback(int msg, String msgStr) {
        // Only the event code is forwarded as the message what; msgStr is dropped.
        handler.sendEmptyMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            // Back and menu both open the exit dialog even when idle; super is skipped for them,
            // so the default back handling does not close the activity.
            case KeyEvent.KEYCODE_MENU: //标示菜单弹出
                showExitDialog();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
