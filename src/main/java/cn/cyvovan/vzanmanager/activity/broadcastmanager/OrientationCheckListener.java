/*
 * Keeps the orientation toggle's label in step with its state: checked means landscape
 * broadcasting and unchecked means portrait, each shown as a suffix in the label text.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.widget.CompoundButton;

class OrientationCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LiveThemeInfoActivity activity;

    OrientationCheckListener(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.toggleLabel.setText("是否横屏直播(已选横屏)");
        } else {
            activity.toggleLabel.setText("是否横屏直播(已选竖屏)");
        }
    }
}
