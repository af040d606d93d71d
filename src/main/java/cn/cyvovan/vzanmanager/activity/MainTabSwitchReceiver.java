package cn.cyvovan.vzanmanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.widget.MyRadioButton;

class MainTabSwitchReceiver extends BroadcastReceiver {
    final MainActivity activity;

    
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only currentItem 1 checks the forum tab; a missing extra defaults to 0, and every
		// other value is ignored.
		int currentItem = intent.getIntExtra("currentItem", 0);
		if(currentItem == 1)
		{
			MyRadioButton mrb = (MyRadioButton)activity.findViewById(R.id.main_radio_btn_2);
			mrb.setChecked(true);
		}
	}
    
    MainTabSwitchReceiver(MainActivity activity) {
        this.activity = activity;
    }
    
}
