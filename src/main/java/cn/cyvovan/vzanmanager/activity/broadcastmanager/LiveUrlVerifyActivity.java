/*
 * Checks a pasted invitation link before asking the server to verify it. A click on the verify
 * button runs the checks in order (memory, empty input, then the link's shape) and stops at the
 * first failure with a dialog or toast. Only a link that passes every check reaches
 * requestUrlVerify, which sends a GET whose reply goes to UrlVerifyResultHandler.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.utils.ToastUtils;
import cn.cyvovan.vzanmanager.widget.ConfirmDialogBuilder;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class LiveUrlVerifyActivity extends BaseActivity implements
        View.OnClickListener {
    private EditText urlInput;
    private Button verifyButton;

    @Override
    protected void setContenViewAndDatas() {
        setContentView(R.layout.activity_liveurl_verify);
    }

    @Override
    protected void initViews() {
        this.urlInput = (EditText) this.findViewById(R.id.liveurl_input);
        this.verifyButton = (Button) this.findViewById(R.id.liveurl_verify);
        this.verifyButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.liveurl_verify:

                // Memory is checked first, so a low-memory device sees this dialog even for an
                // empty or malformed link.
                if (CommonUtils.getAvailableMemory(this) < 200) {
                    final ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(
                            this);
                    confirmDialogBuilder.buildDialog("直播最低需要200M可用运行内存!", "取消", "关闭")
                            .show();
                    return;
                }

                String url = urlInput.getText().toString().trim();

                if (url.length() == 0) {
                    ToastUtils.showToast(this, "验证地址不能为空!");
                    return;
                }

                // Uri.getQueryParameter matches names case-sensitively, so a link with minisnsid
                // instead of MinisnsId yields null and gets the error toast, as does a link
                // without a scheme or host.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                String host = uri.getHost();

                String minisnsId = uri.getQueryParameter("MinisnsId");
                String liveId = uri.getQueryParameter("liveId");

                if (scheme == null || host == null || minisnsId == null
                        || liveId == null) {
                    ToastUtils.showToast(this, "请输入正确的验证地址");
                    return;
                }

                // The scheme must be exactly "http", so an https link is rejected; the host only
                // has to contain "vzan", and an empty value such as liveId= also fails.
                if (!("http".equals(scheme) && host.contains("vzan")
                        && minisnsId.length() != 0 && liveId.length() != 0)) {
                    ToastUtils.showToast(this, "请输入正确的验证地址");
                    return;
                }

                requestUrlVerify(minisnsId, liveId);

            default:
                break;
        }

    }

    private void requestUrlVerify(String minisnsId, String liveId) {

        // The request url combines the saved login id with both ids from the link.
        String url = ApiUrls.inviteeLoginUrl(this, PreferencesHelper.getLoginId(this), minisnsId, liveId);

        // GET request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                this.createResponseListener(),
                this.errorListener(null));

        LogUtils.logDebug("url", url);

        executeRequest(request);

    }

    private Listener createResponseListener() {
        return new UrlVerifyResultHandler(this);
    }
}
