/*
 * Runs a camera live push through the NodeMedia LivePublisher, with an on-screen list of system
 * messages. onCreate reads the LiveingInfo and pushType extras and locks portrait when the live is
 * not landscape. It sets audio and video parameters from the ResolutionType extra, starts a
 * preview on the SurfaceView, then switches camera and turns the flash off. Buttons start or stop
 * publishing and toggle flash, mic and camera. Publisher events and the mic and camera toggles all
 * feed codes into the same handler through sendEmptyMessage, and package-visible fields serve the
 * handler, timer and listener classes built with this activity.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.nodemedia.LivePublisher;
import cn.nodemedia.LivePublisher.LivePublishDelegate;
import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.LiveCommentAdapter;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.LiveComment;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response.ErrorListener;

/**
 * 视频直播
 */
public class NodeMediaPublisherVideoActivity extends BaseActivity implements View.OnClickListener, LivePublishDelegate {

    /**
     * 1 makes publishing start directly at the end of onCreate; any other value waits for the
     * publish button.
     */
    private int pushType;
    LiveingInfo liveInfo;

    private SurfaceView surfaceView;
    private ListView listView;
    Button publishButton;
    Button micButton;
    private Button switchButton;
    private Button flashButton;
    Button cameraButton;
    private Button closeButton;
    private LinearLayout bottomLayout;

    ImageView coverView;
    TextView timeView;
    /**
     * Raw list backing commentAdapter; it starts with one hint entry and grows through
     * appendSystemMessage.
     */
    private List comments;
    private LiveCommentAdapter commentAdapter;
    /**
     * Resolution key from the ResolutionType extra; keys other than 320, 480, 720 and 1280 fall to
     * the 568 parameter set.
     */
    private int resolution = 320;
    boolean isPublishing = false;
    /**
     * micOn and camOn start true and are flipped only while publishing.
     */
    private boolean micOn = true;
    private boolean camOn = true;
    /**
     * Reset to false in onCreate right after the flash is turned off, so the initial true never
     * reaches a tap.
     */
    private boolean flashOn = true;
    int tickCount = 0;
    Handler handler = new VideoPublisherHandler(this);
    Runnable timerTask = new VideoPublisherTimer(this);
    StringBuilder timeBuilder = new StringBuilder();

    private JsonCallback createCallback() {
        return new VideoPublisherResponseListener(this);
    }

    /**
     * hh:mm:ss with two-digit padding, e.g. 59 gives 00:00:59 and 3600 gives 01:00:00; the shared
     * timeBuilder is cleared first.
     */
    String formatTime(int seconds) {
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

    final void startLive(int userId, int topicId) {
        String url = ApiUrls.startLiveUrl();
        HashMap<String, String> params = ApiUrls.hashParams(this);
        params.put("userId", userId + "");
        params.put("topics", topicId + "");
        executeJsonObjectPostRequest(url, createCallback(), true, createErrorListener(), params);
    }

    /**
     * Adds a type-0 entry under the system message label, refreshes the adapter and selects the
     * position equal to the list size so the newest entry shows; needs comments and commentAdapter
     * from onCreate.
     */
    void appendSystemMessage(String message) {
        LiveComment comment = new LiveComment();
        comment.setComment(message);
        comment.setName("系统消息：");
        comment.setType(0);
        comments.add(comment);
        commentAdapter.notifyDataSetChanged();
        listView.setSelection(comments.size());
    }

    private ErrorListener createErrorListener() {
        return new VideoPublisherCallback(this);
    }

    /**
     * Leaving while live needs confirmation; VideoPublisherCloseListener is the builder's cancel
     * listener.
     */
    private void showExitDialog() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
        builder.setCancelListener(new VideoPublisherCloseListener(this));
        builder.buildDialog("离开直播窗口将会导致信号中断,请问是否要离开?", "否", "是").show();
    }

    /**
     * Left empty; views are found and wired in onCreate.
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
            //摄像头试图切换
            case R.id.btn_switch:
                // Switching camera also forces the flash off and resets flashOn, so the flash icon
                // matches the new camera.
                LivePublisher.switchCamera();
                LivePublisher.setFlashEnable(false);

                flashOn = false;
                flashButton.setBackgroundResource(R.drawable.share_flash_open);
                break;
            //闪光灯
            case R.id.btn_flash:
                // setFlashEnable's result decides the state: -1 shows a toast and leaves flashOn
                // and the icon unchanged, 0 means off, and any other value means on. For example,
                // flashOn false calls setFlashEnable(true), and a return of 1 sets the close icon
                // and flashOn true.
                int ok;
                if (flashOn)
                    ok = LivePublisher.setFlashEnable(false);
                else
                    ok = LivePublisher.setFlashEnable(true);
                if (ok == -1) {
                    ToastUtils.showToast(this, "无闪光灯,或处于前置摄像头,不能做闪光灯操作!");
                    break;
                }
                if (ok == 0) {
                    flashButton.setBackgroundResource(R.drawable.share_flash_open);
                    flashOn = false;
                    break;
                }
                flashButton.setBackgroundResource(R.drawable.share_flash_close);
                flashOn = true;
                break;
            case R.id.btn_close:
                // While publishing, closing goes through the exit dialog; otherwise the activity
                // finishes at once.
                if (isPublishing) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            //开始直播，结束直播
            case R.id.btn_publisher:
                if (isPublishing) {
                    LivePublisher.stopPublish();
                } else {
                    // isScreen 1 selects orientation 1 and any other value selects 0, the same
                    // rule pushType 1 uses in onCreate.
                    if (liveInfo.getIsScreen() == 1) {
                        LivePublisher.setVideoOrientation(1);
                    } else {
                        LivePublisher.setVideoOrientation(0);
                    }
                    String rtmp = liveInfo.getRtmp();
                    // Disabled before startPublish so further taps on the button are ignored.
                    publishButton.setEnabled(false);
                    LivePublisher.startPublish(rtmp);

                }
                break;
            //语音聊天切换
            case R.id.btn_mic:
                // Works only while publishing: the new micOn is applied, then 3101 when on or 3100
                // when off is posted to the handler that also receives publisher events.
                if (isPublishing) {
                    micOn = !micOn;
                    LivePublisher.setMicEnable(micOn);
                    if (micOn) {
                        handler.sendEmptyMessage(3101);
                    } else {
                        handler.sendEmptyMessage(3100);
                    }
                } else {
                    ToastUtils.showToast(this, "还没开始直播，不能做麦克风操作");
                }
                break;
            //摄像头
            case R.id.btn_camera:
                // Same pattern as the mic: camOn is flipped and applied, then 3103 when on or 3102
                // when off is posted.
                if (isPublishing) {
                    camOn = !camOn;
                    LivePublisher.setCamEnable(camOn);
                    if (camOn) {
                        handler.sendEmptyMessage(3103);
                    } else {
                        handler.sendEmptyMessage(3102);
                    }
                } else {
                    ToastUtils.showToast(this, "还没开始直播，不能关闭摄像头传输");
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
        // Once live, the stream keeps its video orientation; only camera orientation follows the
        // display.
        if (isPublishing) {
            return;
        }
        // Rotation constants map in order to 0 through 3, e.g. ROTATION_90 gives 1.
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
        setContentView(R.layout.activity_surface);

        pushType = getIntent().getIntExtra("pushType", 0);
        //接收界面对象
        String json = getIntent().getStringExtra("liveinginfo");
        liveInfo = JSON.parseObject(json, LiveingInfo.class);
        // Stored record length for this live id; the clock shows half of it as seconds.
        tickCount = PreferencesHelper.getRecordLength(this, liveInfo.getId());
        // Only isScreen 0 forces portrait; other values leave the orientation request untouched.
        if (liveInfo.getIsScreen() == 0) {
            //设置竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        resolution = getIntent().getIntExtra("ResolutionType", 320);

        isPublishing = false;
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        listView = (ListView) findViewById(R.id.listview_comment);
        micButton = (Button) findViewById(R.id.btn_mic);
        switchButton = (Button) findViewById(R.id.btn_switch);
        publishButton = (Button) findViewById(R.id.btn_publisher);
        flashButton = (Button) findViewById(R.id.btn_flash);
        cameraButton = (Button) findViewById(R.id.btn_camera);
        closeButton = (Button) findViewById(R.id.btn_close);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bott);
        coverView = (ImageView) findViewById(R.id.iv_cover);

        //设置View背景颜色透明度
        Drawable drawable = bottomLayout.getBackground();
        // Alpha 51 of 255 makes the bottom bar background about 20% opaque.
        drawable.setAlpha(51);

        timeView = (TextView) findViewById(R.id.tv_time);
        timeView.setText(Html.fromHtml(formatTime((tickCount / 2))));

        //加载互动
        comments = new ArrayList();
        // The list and adapter are built before any click listener or publisher delegate is set,
        // so appendSystemMessage always has them.
        LiveComment comment = new LiveComment();
        comment.setName("系统消息:");
        comment.setComment("点击右下角红色按钮可以开始进行直播！");
        comment.setType(0);
        comments.add(comment);
        commentAdapter = new LiveCommentAdapter(this, comments);
        listView.setAdapter(commentAdapter);

        micButton.setOnClickListener(this);

        switchButton.setOnClickListener(this);

        publishButton.setOnClickListener(this);

        flashButton.setOnClickListener(this);

        cameraButton.setOnClickListener(this);

        closeButton.setOnClickListener(this);

        // LivePublisher is initialised after every view and listener is in place, and this
        // activity becomes its event delegate.
        LivePublisher.init(NodeMediaPublisherVideoActivity.this);

        LivePublisher.setDelegate(NodeMediaPublisherVideoActivity.this);

        // Audio is fixed at 32000 whatever the resolution key.
        LivePublisher.setAudioParam(32000, 0);

        // The first argument follows the key, e.g. 720 gives 720, 405, 15, 500000, 0, while an
        // unknown key such as 540 gives 568, 320, 15, 300000, 0.
        if (320 == resolution) {
            LivePublisher.setVideoParam(320, 180, 15, 200000, 0);
        } else if (480 == resolution) {
            LivePublisher.setVideoParam(480, 272, 15, 250000, 0);
        } else if (720 == resolution) {
            LivePublisher.setVideoParam(720, 405, 15, 500000, 0);
        } else if (1280 == resolution) {
            LivePublisher.setVideoParam(1280, 720, 15, 1000000, 0);
        } else {
            LivePublisher.setVideoParam(568, 320, 15, 300000, 0);
        }
        LivePublisher.setDenoiseEnable(true);

        // Preview draws into surfaceView at the display's current rotation.
        LivePublisher.startPreview(surfaceView, getWindowManager().getDefaultDisplay().getRotation(), 1);
        // The camera is switched once after preview starts; flash is then turned off and flashOn
        // and the icon synced.
        LivePublisher.switchCamera();
        LivePublisher.setFlashEnable(false);

        flashOn = false;
        flashButton.setBackgroundResource(R.drawable.share_flash_open);

        //pushType为1时直接开始直播
        if (pushType == 1) {
            // Direct start bypasses the publish button but applies the same orientation rule.
            LivePublisher.setVideoOrientation(liveInfo.getIsScreen() == 1 ? 1 : 0);
            LivePublisher.startPublish(liveInfo.getRtmp());
        }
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
        // Only the event code goes to the handler; msgStr is dropped.
        handler.sendEmptyMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            // Back and menu always open the exit dialog; skipping super keeps the default back
            // handling from closing the screen.
            case KeyEvent.KEYCODE_MENU: //标示菜单弹出
                showExitDialog();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
