/*
 * Shows the home menu with three buttons, each opening another screen from onClick: the forum
 * application screen, a web view of the flow-counter page, and the live guest theme screen. Page
 * start and end are reported to the analytics agent in onResume and onPause.
 */
package cn.cyvovan.vzanmanager.constant;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.broadcastmanager.LiveGuestThemeActivity;
import cn.cyvovan.vzanmanager.activity.othermanager.ApplyMiniSNSActivity;
import cn.cyvovan.vzanmanager.base.BaseFragment;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;
import cn.cyvovan.vzanmanager.webview.WebViewOptionsActivity;

import com.umeng.analytics.MobclickAgent;

public class HomeMenuFragment extends BaseFragment implements OnClickListener {
	private Button flowCounterButton;
	private Button applySnsButton;
	private Button liveGuestButton;
	
	@Override
	public View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The buttons are looked up and given this fragment as their listener once per created
		// view; onClick tells them apart by view id.
		View rootView = inflater.inflate(R.layout.fragment_home_menu, null);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		applySnsButton = (Button) rootView.findViewById(R.id.button_apply_sns);
		applySnsButton.setOnClickListener(this);
		
		flowCounterButton = (Button) rootView.findViewById(R.id.button_flow_counter);
		flowCounterButton.setOnClickListener(this);
		
		liveGuestButton = (Button) rootView.findViewById(R.id.button_live_guest);
		liveGuestButton.setOnClickListener(this);
		
		return rootView;
	}	

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("VZanHome");
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("VZanHome");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_apply_sns:
				startActivity(new Intent(getActivityContext(),ApplyMiniSNSActivity.class));
				break;
			case R.id.button_flow_counter:
				// The page URL is read from preferences under the flowCounter key and opened in
				// the web view with sharing off and a fixed title.
				String flowCounterUrl = PreferencesHelper.getLoginUrl(getActivityContext(), "flowCounter");
				Intent intent = new Intent(getActivityContext(),WebViewOptionsActivity.class);
				intent.putExtra("url", flowCounterUrl);
				intent.putExtra("canShare", false);
				intent.putExtra("title", "流量统计");
				startActivity(intent);
				break;
			case R.id.button_live_guest:
				startActivity(new Intent(getActivityContext(),LiveGuestThemeActivity.class));
				break;
			default:
				break;
		}
	}
}
