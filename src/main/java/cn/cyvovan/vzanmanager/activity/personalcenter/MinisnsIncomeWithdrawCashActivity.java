/*
 * Withdrawal form for forum rewards: the amount typed in yuan is converted to whole cents and
 * checked against the range of 100 to maxAmount cents. It is then sent as a GET built by
 * ApiUrls.incomeUrl with withdrawType and the cent amount. Success goes to
 * WithdrawCashResultCallback and failure to WithdrawCashErrorCallback, both bound to this
 * activity. The withdraw button stays disabled from the moment the request is queued.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.base.BaseActivity;
import cn.cyvovan.vzanmanager.utils.ApiUrls;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

public class MinisnsIncomeWithdrawCashActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView title;
    private ImageView iconImage;
    private TextView balanceText;
    private TextView hintText;
    private EditText amountInput;
    Button withdrawButton;

    /**
     * Never reassigned in this class, so every request goes out with type 0.
     */
    private int withdrawType = 0;
    // upper limit in cents
    private int maxAmount = 1300;

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("论坛赏金提现");
        iconImage = (ImageView) findViewById(R.id.iv_user_avatar);
        balanceText = (TextView) findViewById(R.id.tv_withdraw_balance_left);
        hintText = (TextView) findViewById(R.id.tv_withdraw_info);
        amountInput = (EditText) findViewById(R.id.et_withdraw_amount);
        // maxAmount*0.01 is a double, so 1300 cents prints as 13.0 in the hint.
        amountInput.setHint("可提现1-" + maxAmount*0.01 + "赏金");
        withdrawButton = (Button) findViewById(R.id.btn_withdraw);
        withdrawButton.setOnClickListener(this);
    }

    private Listener createResponseListener() {
        return new WithdrawCashResultCallback(this);
    }

    private ErrorListener createErrorListener() {
        return new WithdrawCashErrorCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_withdraw:
                String amountStr = amountInput.getText().toString().trim();
                // Empty or all-space input stops here, before any parsing.
                if (amountStr.length() == 0) {
                    ToastUtils.showToast(this, "请输入提现金额");
                    break;
                }
                try {
                    // Yuan input is converted to cents in decimal and truncated toward zero: "1.13"
                    // becomes 113, "12.345" becomes 1234, and "0.999" becomes 99, which is rejected.
                    int amount = (int) new java.math.BigDecimal(amountStr).movePointRight(2).doubleValue();
                    // Bounds are inclusive: 1.00 (100) and 13.00 (1300) pass, while 0.99 and 13.01
                    // do not. A negative entry such as -2 gives -200 and fails the lower bound. A
                    // huge one such as 1e20 saturates the int cast at Integer.MAX_VALUE and fails
                    // the upper bound.
                    if (amount < 100 || amount > maxAmount) {
                        ToastUtils.showToast(this, "可提现金额为1-"+ maxAmount*0.01 +"之间");
                        break;
                    }
                    // Disabled before the request is built, and nothing in this class enables it
                    // again.
                    withdrawButton.setEnabled(false);
                    withdrawButton.setText("正在提交请求,请稍后...");
                    String url = ApiUrls.incomeUrl(this, withdrawType, amount);
                    JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, createResponseListener(), createErrorListener());
                    executeRequest(request);
                } catch (Exception e) {
                    ToastUtils.showToast(this, "请输入正确金额");
                }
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
        setContentView(R.layout.activity_withdraw_cash);
    }
}
