package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handles message 1 from BindPhoneOrEmailCallback once the server accepts the change: hides the
 * input, shows the tip, sets the title and stores the accepted value (msg.obj).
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
                // The value that was sent and accepted, whatever the field holds now.
                String phoneOrEmail = (String) msg.obj;
                activity.saveAcceptedValue(phoneOrEmail);
                break;

            default:
                break;
        }
    }
}
