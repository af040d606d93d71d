package cn.cyvovan.vzanmanager.activity.othermanager;

import com.b.a.ac;
import com.b.a.w;

class RuleSettingSaveErrorCallback implements w {

    final RuleSettingManagerActivity activity;

    RuleSettingSaveErrorCallback(RuleSettingManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        // Restores the save button with the same spaced label used after a failure code.
        activity.saveButton.setEnabled(true);
        activity.saveButton.setText("保    存");
    }

}
