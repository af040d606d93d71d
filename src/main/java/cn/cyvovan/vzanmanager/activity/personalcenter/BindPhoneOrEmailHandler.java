package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles message 1 from BindPhoneOrEmailActivity: hides the input, shows the tip, sets the title
 * and shows the masked account.
 */
class BindPhoneOrEmailHandler extends Handler {
    final BindPhoneOrEmailActivity activity;

    BindPhoneOrEmailHandler(BindPhoneOrEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.inputLayout.setVisibility(View.GONE);
                activity.tipLayout.setVisibility(View.VISIBLE);
                // Codes 0, 2 and 4 replace an existing value; 1 and 3 are first bindings. Any
                // other code leaves the title unchanged.
                if (activity.fromType == 0 || activity.fromType == 2
                        || activity.fromType == 4) {
                    activity.titleView.setText("修改成功");
                } else if (activity.fromType == 1 || activity.fromType == 3) {
                    activity.titleView.setText("绑定成功");
                }
                // Read when the message arrives, so later edits to the field are reflected.
                String phoneOrEmail = activity.inputEdit.getText().toString().trim();
                activity.showMaskedAccount(phoneOrEmail);
                break;

            default:
                break;
        }
    }
}
