/*
 * Hosts a WebView that loads the url and title passed in the launching intent, with a thin
 * progress bar, back and forward arrows and an optional share button. setContenViewAndDatas reads
 * the intent extras and registers the reload receiver. initViews uses the title and canShare
 * fields it fills, so it relies on running after it; it then wires the views, configures the
 * WebView and loads the url. Link clicks go to UrlDispatcher, and history changes refresh the
 * arrows. A page's file-chooser request starts a system picker, and onActivityResult hands the
 * result back through mUploadMessage.
 */
package cn.cyvovan.vzanmanager.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.BitmapUtils;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.StorageUtils;
import cn.cyvovan.vzanmanager.utils.UrlDispatcher;
import cn.cyvovan.vzanmanager.utils.WebUtils;
import cn.cyvovan.vzanmanager.widget.SharePopup;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;

/**
 * webview作为容器，显示击过展示出来的网页，必须要传递url，title两个参数
 */
public class WebViewOptionsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Any broadcast with this action, received while the activity is registered, makes
     * broadcastReceiver reload the current page.
     */
    public static String WebViewOptionsBroadCastName = "cn.cyvovan.WebViewOptionsBroadCast";
    private String title;
    private RelativeLayout rlWebViewBoard;
    WebView webViewOptions;
    private RelativeLayout rlWebGoBack;
    private ImageView ivWebGoBackIcon;
    private RelativeLayout rlWebGoForWard;
    private ImageView ivWebGoForWardIcon;
    private ImageView btnBack;
    TextView tvTitle;
    ProgressBar progressbar;
    private SharePopup sharePopupWindow;
    private String url;
    Button btnShare;

    /**
     * Share service handed to each SharePopup created in onClick.
     */
    UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    /**
     * Defaults only: shareUrl is replaced in setContenViewAndDatas and after every finished page,
     * and title and content are replaced by the shown title when share is pressed.
     */
    String shareTitle = "示例社区";
    String shareContent = "示例社区，微信内最好用的免费论坛，小伙伴跟我一起来玩吧！！";
    String shareUrl = "http://forum.example/total/index";
    /**
     * Read from the "canShare" extra, default false; when false the share button is shown only on
     * pages whose url ends with "?ty=0&vId=0".
     */
    boolean canShare;


    /**
     * Pending callback from the page's file chooser; while it is non-null a pick is in progress
     * and new chooser requests are ignored.
     */
    ValueCallback mUploadMessage;


    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_webview);
        title = getIntent().getStringExtra("title");
        // Used as the share link until the first page finishes loading.
        shareUrl = PreferencesHelper.getHost(this)+"/total/index";
        url = getIntent().getStringExtra("url");
        canShare = getIntent().getBooleanExtra("canShare",false);
        IntentFilter filter=new IntentFilter(WebViewOptionsBroadCastName);
        // Unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(broadcastReceiver,filter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        btnBack = (ImageView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        btnShare = (Button) findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);
        if (!canShare){
            // INVISIBLE rather than GONE, so the button keeps its place in the title bar layout.
            btnShare.setVisibility(View.INVISIBLE);
        }
        rlWebViewBoard = (RelativeLayout) findViewById(R.id.rlWebViewBoard);

        webViewOptions = (WebView) findViewById(R.id.webViewOptions);
        // Built in code as a full-width bar 3 pixels high and added on top of the WebView's
        // container.
        progressbar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        rlWebViewBoard.addView(progressbar);

        rlWebGoBack = (RelativeLayout) findViewById(R.id.rlWebGoBack);
        ivWebGoBackIcon = (ImageView) findViewById(R.id.ivWebGoBackIcon);
        rlWebGoForWard = (RelativeLayout) findViewById(R.id.rlWebGoForWard);
        ivWebGoForWardIcon = (ImageView) findViewById(R.id.ivWebGoForWardIcon);
        rlWebGoBack.setOnClickListener(this);
        rlWebGoForWard.setOnClickListener(this);


        WebUtils.configureCache(this, webViewOptions);

        //设置访问是否可以使用javascript
        webViewOptions.getSettings().setJavaScriptEnabled(true);
        // 设置 webview 是否可以访问文件
        webViewOptions.getSettings().setAllowFileAccess(false);
        //设置webview是否使用缓存机制
        webViewOptions.getSettings().setAppCacheEnabled(true);
        //H5的 localStorage
        webViewOptions.getSettings().setDomStorageEnabled(true);
        //启用数据库
        webViewOptions.getSettings().setDatabaseEnabled(true);
        //设置加载页面的优先级别
        webViewOptions.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webViewOptions.setWebChromeClient(new MyWebChromeClient());
        webViewOptions.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // History can change without a new page start, so the arrow states are refreshed
                // here as well.
                showBakcOrForWardIconType();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // After loading, the title bar shows the page's own title instead of the intent
                // title.
                tvTitle.setText(webViewOptions.getTitle());
                shareUrl = url;
                if (!canShare){
                    // Example: with canShare false, a page at ".../detail?ty=0&vId=0" shows the
                    // share button, and ".../detail?ty=1&vId=0" hides it.
                    if (url.endsWith("?ty=0&vId=0")) {
                        btnShare.setVisibility(View.VISIBLE);
                    } else {
                        btnShare.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showBakcOrForWardIconType();
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Cookies are synced before dispatching; returning true stops the WebView from
                // loading the url itself, so whatever UrlDispatcher does is the only handling the
                // url gets.
                WebUtils.syncCookies(WebViewOptionsActivity.this, url);
                LogUtils.logDebug("url", "跳转url----" + url);
                UrlDispatcher.dispatchUrl(WebViewOptionsActivity.this, url, view, false, null);

                return true;
            }
        });


        // Cookies must be synced before the first load, as for every dispatched url.
        WebUtils.syncCookies(this, url);
        webViewOptions.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The back key walks the page history first and closes the activity only when there is
        // none.
        if (webViewOptions.canGoBack()) {
            webViewOptions.goBack();
        } else {
            super.onBackPressed();
        }
    }
    class MyWebChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: 40 shows the bar at 40 of its default maximum of 100, and 100 hides it
            // until the next load reports progress.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        // 页面请求选择文件时由WebView回调
        public void openFileChooser(ValueCallback uploadMsg) {
            // Both the one-argument and three-argument forms funnel into the two-argument form, so
            // the callback is stored in one place.
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // A request that arrives while another pick is pending is ignored.
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
                chosePic();
            }
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }  
    }
    /**
     * Accepts any file type; request code 1 is what onActivityResult checks.
     */
    final void chosePic() { 
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
        intent.setType("*/*"); 
        startActivityForResult(intent,1); 
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { 
        // A result is delivered only when a chooser callback is pending; request 1 with data
        // passes the picked uri, and anything else, such as a cancel with null data, passes null.
        // Clearing the field afterwards lets the next chooser request start a new pick.
        if (mUploadMessage != null) {
            Uri result = null;
            if(requestCode==1 && data != null) {
                result = data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }  else  {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resolves a picked content uri to a file path through the MediaStore DATA column. It decodes
     * a sampled bitmap bounded by 1000 by 1000 and re-saves it as a JPEG in the app image
     * directory. It returns the copy's uri if saving succeeded, otherwise the original path's uri.
     */
    private Uri afterChosePic(Intent data) { 
        Uri uri = data.getData(); 
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        String imagePath;
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        
        Bitmap bitmap = BitmapUtils.decodeSampledFile(imagePath, 1000, 1000);
        File dir = StorageUtils.getImageDir(this);
        File imgFile = new File(dir, CommonUtils.getImageFileName());
        // If decoding or saving fails, imagePath keeps the original file path.
        if(bitmap!=null&&imgFile!=null&&imgFile.getPath()!=null){
            boolean isSuc = BitmapUtils.saveJpegToFile(bitmap,imgFile);
            if(isSuc)
                imagePath = imgFile.getPath();
        }
        return Uri.fromFile(new File(imagePath));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlWebGoBack:
                if (webViewOptions.canGoBack()) {
                    webViewOptions.goBack();
                }
                break;
            case R.id.rlWebGoForWard:
                // A step of 1 moves exactly one history entry forward.
                if (webViewOptions.canGoBackOrForward(1)) {
                    webViewOptions.goBackOrForward(1);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btnShare:
                // A new popup is built on each press, using the title bar text as both title and
                // content and the last finished page as the link.
                sharePopupWindow = null;
                shareTitle = tvTitle.getText().toString();
                shareContent = tvTitle.getText().toString();

                sharePopupWindow = new SharePopup(this, mController, shareTitle, shareContent, shareUrl, null);

                sharePopupWindow.showAtLocation(rlWebGoBack, Gravity.NO_GRAVITY, 0, 0);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in setContenViewAndDatas.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Enables each arrow and picks its normal or disabled icon from the WebView's current history;
     * it is called on page start and on history updates.
     */
    protected void showBakcOrForWardIconType() {


        //判断前进后退图标
        if (webViewOptions.canGoBack()) {

            rlWebGoBack.setEnabled(true);
            ivWebGoBackIcon.setImageResource(R.drawable.cplus_in_back);
        } else {
            rlWebGoBack.setEnabled(false);
            ivWebGoBackIcon.setImageResource(R.drawable.cplus_in_back_disable);
        }

        if (webViewOptions.canGoForward()) {
            rlWebGoForWard.setEnabled(true);
            ivWebGoForWardIcon.setImageResource(R.drawable.cplus_in_forward);
        } else {
            rlWebGoForWard.setEnabled(false);
            ivWebGoForWardIcon.setImageResource(R.drawable.cplus_in_forward_disable);
        }
    }

    /**
     * Reloads the current page whenever a WebViewOptionsBroadCastName broadcast arrives.
     */
    BroadcastReceiver broadcastReceiver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            webViewOptions.reload();
        }
    };
}
