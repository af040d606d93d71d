/*
 * Feedback form: the user enters a message and a phone number or email, and submit checks both
 * trimmed values before sending them as a GET built by ApiUrls.feedbackUrl. The JSON response and
 * any request error go to two separate FeedBackResultCallback instances. The submit button is
 * disabled while the request is out. The back arrow and the cancel button both just finish the
 * activity.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    /**
     * These fields are package-visible, unlike the other views, so classes in this package can
     * reach them.
     */
    TextView title;
    LinearLayout contentLayout;
    private TextView contentText;
    private TextView contactText;
    Button submitButton;
    LinearLayout resultLayout;
    private Button cancelButton;
    Handler submitHandler = new FeedBackHandler(this);

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("我要留言");
        contentLayout = (LinearLayout) findViewById(R.id.ll_recommend_content);
        contentText = (TextView) findViewById(R.id.tv_feedback_content);
        contactText = (TextView) findViewById(R.id.tv_feedback_contact);
        submitButton = (Button) findViewById(R.id.btn_feedback_submit);
        submitButton.setOnClickListener(this);
        resultLayout = (LinearLayout) findViewById(R.id.ll_submit_result);
        cancelButton = (Button) findViewById(R.id.btn_feedback_cancel);
        cancelButton.setOnClickListener(this);
    }

    private Listener createResponseListener() {
        return new FeedBackResultCallback(this);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: empty contact, malformed
     * contact, empty content, then content over 300 chars. A contact passes if it contains '@' and
     * CommonUtils.isEmail accepts it, or if CommonUtils.isPhoneNumber accepts it. Returns true
     * only when every check passes.
     */
    private boolean validateInput(String content, String contact) {
        boolean validateResult = false;
        if ("".equals(contact) || contact.length() == 0) {
            ToastUtils.showToast(this, "手机号码或者邮箱不能为空");
        } else if (!(contact.contains("@") && CommonUtils.isEmail(contact)) && !CommonUtils.isPhoneNumber(contact)) {
            ToastUtils.showToast(this, "请输入正确的手机号码或者邮箱");
        } else if ("".equals(content) || content.length() == 0) {
            ToastUtils.showToast(this, "留言内容不能为空");
        } else if (content.length() > 300) {
            ToastUtils.showToast(this, "留言长度不能超过300个字符");
        } else {
            validateResult = true;
        }

        return validateResult;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_feedback_submit:
                // Because the values are trimmed first, input of only spaces counts as empty in
                // validateInput.
                String content = contentText.getText().toString().trim();
                String contact = contactText.getText().toString().trim();
                if (validateInput(content, contact)) {
                    String url = ApiUrls.feedbackUrl(this, content, contact);
                    LogUtils.logDebug("url", url);
                    // Success and error each get their own FeedBackResultCallback, both bound to
                    // this activity.
                    executeRequest(new JsonObjectRequest(Request.Method.GET, url, createResponseListener(), new FeedBackResultCallback(this)));
                    // The button stays disabled while the request is out, so repeated taps cannot
                    // resend. FeedBackResultCallback shows the result or enables it again.
                    submitButton.setText("正在提交,请稍后...");
                    submitButton.setEnabled(false);
                    // The event is recorded only after validation has passed and the request has
                    // been queued.
                    CommonUtils.recordEvent(this, "submit_feedback");
                }
                break;
            case R.id.btn_feedback_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContenViewAndDatas() {
        this.setContentView(R.layout.activity_feed_back);
    }
}
