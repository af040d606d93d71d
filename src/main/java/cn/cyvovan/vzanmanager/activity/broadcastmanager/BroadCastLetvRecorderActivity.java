/*
 * Runs a full-screen camera push session on the Letv recorder SDK for one live-room record passed
 * in as JSON, and lets the user end it. onCreate parses that record and sets the orientation from
 * it. It then initializes LetvPublisher with the room's activity id and the stored user
 * credentials, and builds the publisher, builds the recorder skin and binds the two, in that
 * order. The recorderSkin field is forwarded through onPause, onResume and onDestroy. Ending a
 * session either shows a confirmation dialog (model type 2) or sends two requests: a POST that
 * stops the cloud activity and a GET that stops recording.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.livestream.LeCloudApi;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import com.alibaba.fastjson.JSON;
import com.letv.recorder.controller.LetvPublisher;
import com.letv.recorder.ui.RecorderSkin;
import com.letv.recorder.ui.RecorderView;

import org.json.JSONObject;

import java.util.HashMap;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Implements OnClickListener only for the stop button; no other view in this activity registers it
 * as a listener.
 */
public class BroadCastLetvRecorderActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 预览视图组件
     */
    private RecorderSkin recorderSkin;
    /**
     * 对焦控件
     */
    private ImageView focusView;
    /**
     * RecorderView
     */
    private RecorderView recorderView;
    /**
     * 开始停止推流
     */
    private Button stopButton;
    /**
     * 直播间流名称
     */
    private String streamName;
    // 视频发布实例
    private static LetvPublisher publisher;

    // 是否为竖屏幕标识
    private boolean portraitMode = false;
    /**
     * Set in onCreate from the "liveinginfo" extra and then dereferenced directly by onCreate and
     * onClick, so that extra is required.
     */
    LiveingInfo liveInfo;
    /**
     * Left empty, as is initViews below; this activity does its layout and view setup in onCreate.
     */
    @Override
    protected void setContenViewAndDatas() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_stream_stop_button:
                // Model type 2 is a live broadcast, matching the 结束直播 label. It only shows a
                // confirmation dialog, and any further action is left to the
                // RecorderActionListener set as its cancel listener.
                if (liveInfo.getModelType()==2){
                    ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this);
                    dialogBuilder.setCancelListener(new RecorderActionListener(BroadCastLetvRecorderActivity.this));
                    dialogBuilder.buildMessageDialog("您确定要结束当前直播么?").show();
                }else {
                    // Other types end a recording. Only when isrecord is 1 are both requests sent:
                    // the cloud-activity stop by activity id, and the recording stop with the user
                    // id and the record id as topicId. Otherwise a toast asks the user to start
                    // recording first.
                    if (liveInfo.getIsrecord()==1){
                        stopLiveRequest(liveInfo.getActivityid());
                        stopRecord(liveInfo.getUserId(),liveInfo.getId());
                    }else {
                        ToastUtils.showToast(BroadCastLetvRecorderActivity.this,"请先开启录播");
                    }
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String liveinginfoJson= getIntent().getStringExtra("liveinginfo");
        liveInfo= JSON.parseObject(liveinginfoJson, LiveingInfo.class);
        // These window calls come before setContentView below, because requestFeature throws once
        // content has been set.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // This extra is overwritten on the next line. Example: isScreen 1 sets portraitMode false
        // (landscape) whatever the extra said, and any other value sets it true.
        portraitMode = getIntent().getBooleanExtra("isScreenOrientation", true);
        // 屏幕方向最终以直播信息为准
        portraitMode=(liveInfo.getIsScreen()==1 ? false:true);
        // Runs before initPublisher, so the singleton it fetches is already set up for this room's
        // activity id and the stored user id and secret key.
        LetvPublisher.init(liveInfo.getActivityid(), PreferencesHelper.getUserId(this), PreferencesHelper.getSecretKey(this));
        setContentView(R.layout.activity_cloud_camera);
        focusView = (ImageView) findViewById(R.id.room_live_camare_focus);
        stopButton=(Button)findViewById(R.id.layout_stream_stop_button);
        stopButton.setOnClickListener(this);
        // The label mirrors the branch taken in onClick: type 2 ends a live broadcast, and any
        // other type ends a recording.
        if (liveInfo.getModelType()==2){
            stopButton.setText("结束直播");
        }else {
            stopButton.setText("结束录播");
        }
        recorderView = (RecorderView) findViewById(R.id.room_camera_record_water_mark_lay);
        // Starting the broadcast is driven by the RecorderView's own start control, reported to
        // RecorderStartListener; the toast at the end of onCreate points the user to it.
        recorderView.setStartBroadCaseListener(new RecorderStartListener(BroadCastLetvRecorderActivity.this));
        // 初始化推流
        initPublisher();
        // 初始化UI
        initRecorder(portraitMode);
        // 绑定录制发布发布直播流和UI预览
        bindPublisher();
        ToastUtils.showToast(BroadCastLetvRecorderActivity.this,"请点击左下角红色按钮开始直播");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers any time before initRecorder has created the skin; onPause and
        // onResume guard the same way.
        if (recorderSkin != null) {
            recorderSkin.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu both open the exit dialog. super is skipped for these keys, so its default
        // handling does not run and the dialog takes over.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            showExitDialog();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recorderSkin != null) {
            recorderSkin.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation is requested here rather than in onCreate, and only when the current request
        // differs, so repeated resumes do not request it again.
        if (!portraitMode && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (portraitMode && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (recorderSkin != null) {
            recorderSkin.onResume();
        }
    }

    // 绑定
    private void bindPublisher() {
        // Dereferences both publisher and recorderSkin, which is why onCreate calls it after
        // initPublisher and initRecorder. The camera view comes from the skin and the focus view
        // from the layout.
        recorderSkin.BindingPublisher(publisher);
        publisher.setCameraView(recorderSkin.getCameraView());
        publisher.setFocusView(focusView);
    }

    // 提交直播主题参数
    final void startLive(int userId, int topicId) {

        // Posts the common parameters from ApiUrls.hashParams plus userId, with the topic id under
        // the key "topics". The reply goes to StartLiveResponseHandler, and failures go to
        // errorListener bound to loadingDialog.
        String url = ApiUrls.startLiveUrl();
        HashMap<String, String> params = ApiUrls.hashParams(BroadCastLetvRecorderActivity.this);

        params.put("userId", userId + "");
        params.put("topics", topicId + "");


        executeJsonObjectPostRequest(url, createStartLiveListener(), true,
                errorListener(loadingDialog), params);
    }

    void stopLiveRequest(String lescActivityId) {
        // Parameters come from LeCloudApi for the cloud activity id alone. Unlike startLive and
        // stopLive, it passes false as the third argument and uses its own RequestErrorHandler.
        HashMap<String, String> params = LeCloudApi.stopActivityParams(lescActivityId);
        executeJsonObjectPostRequest(ApiUrls.liveExecuteUrl(), createStopListener(), false, createStopErrorHandler(), params);
    }

    // 初始化Recorder
    private void initRecorder(boolean portrait) {
        recorderSkin = new RecorderSkin();
        recorderSkin.setStreamName(streamName);
        // Portrait builds the skin with 1 and landscape with 0, following portraitMode as decided
        // in onCreate.
        if (portrait) {
            recorderSkin.build(this, recorderView, 1);
        } else {
            recorderSkin.build(this, recorderView, 0);
        }

    }

    // 初始化Publisher
    private void initPublisher() {
        // The singleton is kept in a static field. Portrait turns landscape off and stream utils
        // on, landscape does the reverse, and initPublisher runs only after that context is set.
        publisher = LetvPublisher.getInstance();
        if (portraitMode) {
            publisher.getRecorderContext().setUseLanscape(false).setUseStreamUtils(true);
        } else {
            publisher.getRecorderContext().setUseLanscape(true).setUseStreamUtils(false);
        }

        publisher.initPublisher(this);
    }

    // 提交直播主题/录播参数
    final void stopLive(int userId, int topicId) {

        // Same parameters as startLive, but sent to the stop URL, with RecorderStatusHandler
        // taking the reply.
        String url = ApiUrls.stopLiveUrl();
        HashMap<String, String> params = ApiUrls.hashParams(BroadCastLetvRecorderActivity.this);

        params.put("userId", userId + "");
        params.put("topics", topicId + "");


        executeJsonObjectPostRequest(url, createStopLiveListener(), true,
                errorListener(loadingDialog), params);
    }

    /**
     * Each create method returns a new handler holding this activity, so every request gets its
     * own callback object.
     */
    private JsonCallback createStartLiveListener() {
        return new StartLiveResponseHandler(BroadCastLetvRecorderActivity.this);
    }

    // 提交录播参数:开始录播
    final void startRecord(int userId, int topicId) {

        // The reply goes to LiveBroadcastResponseHandler; errors go to
        // SilentRecorderErrorCallback, which stopRecord also uses.
        String url = ApiUrls.startRecordUrl(userId, topicId);
        // A GET with no body; userId and topicId travel in the URL.
        executeRequest(new JsonObjectRequest(Request.Method.GET, url, createStartRecordListener(),
                createRecordErrorHandler()));
    }

    private JsonCallback createStopLiveListener() {
        return new RecorderStatusHandler(BroadCastLetvRecorderActivity.this);
    }

    // 提交录播参数:结束录播
    final void stopRecord(int userId, int topicId) {
        // Same GET shape as startRecord; onClick passes the record's user id, and its record id as
        // topicId.
        String url = ApiUrls.stopRecordUrl(userId, topicId);
        executeRequest(new JsonObjectRequest(Request.Method.GET, url, createStopRecordListener(),
                createRecordErrorHandler()));

    }

    private JsonCallback createStopListener() {
        return new StopResponseHandler(BroadCastLetvRecorderActivity.this);
    }

    private ErrorListener createStopErrorHandler() {
        return new RequestErrorHandler(this);
    }

    private Listener createStartRecordListener() {
        return new LiveBroadcastResponseHandler(this);
    }

    private Listener createStopRecordListener() {
        return new LiveStopResponseHandler(this);
    }

    private ErrorListener createRecordErrorHandler() {
        return new SilentRecorderErrorCallback(this);
    }

    /**
     * Opened by back or menu, with buttons labelled 否 (no) and 是 (yes). The RecorderCloseListener
     * set as cancel listener receives the dialog's cancel action.
     */
    private void showExitDialog() {
        ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(this);
        dialogBuilder.setCancelListener(new RecorderCloseListener(this));
        dialogBuilder.buildDialog("离开直播窗口将会导致信号中断,请问是否要离开?", "否", "是").show();
    }
}
