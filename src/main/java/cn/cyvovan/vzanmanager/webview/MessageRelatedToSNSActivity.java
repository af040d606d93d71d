/*
 * Shows the forum notice page in a WebView with a thin progress bar, sends every link the page
 * follows to UrlDispatcher, and returns picked files to the page. initViews looks up views in the
 * layout that setContenViewAndDatas sets, so that layout must already be in place. mUploadMessage
 * links the page's file request to onActivityResult: it is set when the picker opens and cleared
 * once a value is delivered.
 */
package cn.cyvovan.vzanmanager.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.constant.PersonalCenterFragment;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.UrlDispatcher;
import cn.cyvovan.vzanmanager.utils.WebUtils;

public class MessageRelatedToSNSActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btnBack;
    private WebView webViewMsgCenter;
    private TextView tvTitle;
    ProgressBar progressbar;

    /**
     * The pending file-chooser callback. While it is non-null, a picker is open and further
     * requests are ignored.
     */
    ValueCallback mUploadMessage;
    /**
     * Request code for the picker; the picked Uri is delivered only when the result carries this
     * code.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    final void chosePic() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered, because the page's acceptType is never applied.
        i.setType("*/*");
        startActivityForResult(i, FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_webview_msg_center);
        PersonalCenterFragment.isForeground = false;
    }

    @Override
    protected void initViews() {
        // The uid that PreferencesHelper returns is appended as the id query value. The string is
        // final so the first cookie sync and loadUrl use the same value.
        final String url = "http://forum.example/msgcenter/Notice?id=" + PreferencesHelper.getUid(MessageRelatedToSNSActivity.this);
        btnBack = (ImageView) findViewById(R.id.iv_title_bar_msg_center_back);
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar_msg_center_title);
        tvTitle.setText("论坛动态");
        // Opening this screen zeroes the unread SNS counter that PersonalCenterFragment holds
        // statically.
        PersonalCenterFragment.unreadSnsMessageCount = 0;
        webViewMsgCenter = (WebView) findViewById(R.id.webView_msg_center);
        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 3 px high. It is added as a child of the WebView so it sits over the top
        // edge of the page.
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
        webViewMsgCenter.addView(progressbar);
        WebUtils.configureCache(MessageRelatedToSNSActivity.this, webViewMsgCenter);

        webViewMsgCenter.getSettings().setJavaScriptEnabled(true);//启用js
        webViewMsgCenter.getSettings().setAllowFileAccess(true);
        webViewMsgCenter.getSettings().setAppCacheEnabled(true);
        webViewMsgCenter.getSettings().setDomStorageEnabled(true);
        webViewMsgCenter.getSettings().setDatabaseEnabled(true);
        webViewMsgCenter.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webViewMsgCenter.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value, for example 30, shows the bar and fills
                // it to 30 of the default maximum of 100.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // These overloads have no @Override because they are not public WebChromeClient
            // methods. Every form funnels into the two-argument one, so the pending check lives in
            // one place.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "");
            }

            // 只在没有未完成的选择时打开文件选择
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (mUploadMessage == null) {
                    mUploadMessage = valueCallback;
                    chosePic();
                }
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }


        });
        webViewMsgCenter.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The url parameter here shadows the outer page url. Cookies are synced for this
                // target before it is dispatched.
                WebUtils.syncCookies(MessageRelatedToSNSActivity.this, url);
                LogUtils.logDebug("url", "跳转url----" + url);
                UrlDispatcher.dispatchUrl(MessageRelatedToSNSActivity.this, url, view, true, null);
                // Returning true keeps the WebView from loading the url itself, so navigation goes
                // only through UrlDispatcher.
                return true;
            }

        });
        WebUtils.syncCookies(MessageRelatedToSNSActivity.this, url);
        webViewMsgCenter.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (mUploadMessage != null) {
            // resultCode is not checked. A canceled pick normally returns a null intent and so
            // takes the null branch.
            if (requestCode == FILECHOOSER_RESULTCODE && intent != null) {
                mUploadMessage.onReceiveValue(intent.getData());
                mUploadMessage = null;
            } else {
                // Answering with null still completes the request and clears mUploadMessage, so
                // the next openFileChooser is accepted.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only when there is no earlier
        // page.
        if (webViewMsgCenter.canGoBack()) {
            webViewMsgCenter.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_bar_msg_center_back:
                // The title-bar back icon finishes the screen at once, skipping the web history
                // that the system back key walks.
                finish();
                break;
        }
    }
}
