/*
 * Hosts a live push driven by the LeTV recorder library. onCreate reads the LiveingInfo JSON, the
 * isScreenOrientation flag and the pushName extra, then initialises the Publisher singleton,
 * builds the RecorderSkinMobile on recorderView and binds the two. The skin follows the activity
 * through onPause, onResume and onDestroy, and onResume requests landscape or portrait from the
 * flag. startLive and stopLive post to the server with callback objects built from this activity.
 * The end button opens a confirmation dialog carrying RecorderCloseListener.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.callback.JsonCallback;
import cn.cyvovan.vzanmanager.entity.LiveingInfo;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;

import com.letv.recorder.controller.Publisher;
import com.letv.recorder.ui.RecorderView;
import com.letv.recorder.ui.mobile.RecorderSkinMobile;

import java.util.HashMap;
import com.alibaba.fastjson.JSON;

/**
 *
 * 视频源
 */
public class NodeMedialRecorderActivity extends BaseActivity implements View.OnClickListener{

    private RecorderSkinMobile skin;
    private ImageView focusView;
    private Publisher publisher;
    private RecorderView recorderView;
    private String streamName;
    private Button endButton;
    /**
     * From the isScreenOrientation extra; false makes onResume request landscape and true requests
     * portrait, while setUseLanscape receives the opposite value.
     */
    private boolean landscape = false;
    LiveingInfo liveInfo;

    /**
     * Needs skin from buildSkin and publisher from initPublisher, since the camera view handed to
     * the publisher comes from the skin.
     */
    private void bindPublisher() {
        skin.BindingPublisher(publisher);
        //将相机界面交给publisher
        publisher.setCameraView(skin.getCameraView());
        publisher.setFocusView(focusView);
    }

    final void startLive(int userId, int topicId) {
        String url = ApiUrls.startLiveUrl();
        HashMap<String, String> params = ApiUrls.hashParams(this);
        params.put("userId", userId + "");
        params.put("topics", topicId + "");
        // Errors go through BaseActivity's errorListener with its loadingDialog.
        executeJsonObjectPostRequest(url, createStartCallback(), true, errorListener(loadingDialog), params);
    }

    /**
     * Build mode is 1 when the flag is true, else 0; the push URL comes from liveInfo, so it must
     * be parsed first.
     */
    private void buildSkin(boolean landscape){
        skin = new RecorderSkinMobile();
        skin.setPushSteamUrl(liveInfo.getRtmp());
        skin.setStreamName(streamName);
        if (landscape){
            skin.build(this, recorderView, 1);
        }else{
            skin.build(this, recorderView, 0);
        }
    }

    /**
     * Publisher is a shared singleton; its recorder context is configured before
     * initPublisher(this).
     */
    private void initPublisher(){
        publisher = Publisher.getInstance();
        if (landscape) {
            publisher.getRecorderContext().setUseLanscape(false);
        }else{
            publisher.getRecorderContext().setUseLanscape(true);
        }
        publisher.initPublisher(this);
    }

    @Override
    protected void setContenViewAndDatas() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Same request shape as startLive, sent to the stop URL and answered by RecorderExitListener.
     */
    final void stopLive(int userId, int topicId) {
        String url = ApiUrls.stopLiveUrl();
        HashMap<String, String> params = ApiUrls.hashParams(this);
        params.put("userId", userId + "");
        params.put("topics", topicId + "");
        executeJsonObjectPostRequest(url, createEndCallback(), true, errorListener(loadingDialog), params);
    }

    private JsonCallback createStartCallback() {
        return new RecorderStartListener(this);
    }

    private JsonCallback createEndCallback() {
        return new RecorderExitListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_end:
                // Ending asks for confirmation; RecorderCloseListener is given to the builder as
                // its cancel listener.
                ConfirmDialogBuilder builder = new ConfirmDialogBuilder(this);
                builder.setCancelListener(new RecorderCloseListener(this));
                builder.buildMessageDialog("您确定要结束当前直播么?").show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收liveinfo对象
        String json = getIntent().getStringExtra("liveinginfo");
        liveInfo = JSON.parseObject(json, LiveingInfo.class);
        // Screen-on and fullscreen flags are set before setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_nodemedia_socket_recorder);
        // The focus view id comes from the recorder library's own R class.
        focusView = (ImageView) findViewById(com.letv.recorder.R.id.il_focus_view);
        recorderView = (RecorderView) findViewById(R.id.recorderView);
        recorderView.setStartBroadCaseListener(new RecorderStartBroadcastListener(this));

        landscape = getIntent().getBooleanExtra("isScreenOrientation",false);
        streamName = getIntent().getStringExtra("pushName");
        // The publisher must exist before the skin is built and bound, because binding hands it
        // the skin's camera view.
        initPublisher();

        buildSkin(landscape);
        bindPublisher();

        //结束直播
        endButton = (Button) findViewById(R.id.btn_end);
        endButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // skin is assigned only in buildSkin, hence the null checks in every lifecycle method.
        if (skin != null) {
            skin.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (skin != null) {
            skin.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Orientation is requested only when it differs from the current request, e.g. a false
        // flag with portrait requested switches to landscape.
        if (!landscape && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //设置横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (landscape && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //设置竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (skin != null) {
            skin.onResume();
        }
    }
}
