/*
 * Maps a menu API response onto MiniSNSManagerMenuActivity. Result "0" or "1" shows hiddenItem and
 * sets createRoomState 1, "2" shows it with state 2, and any other value hides it with state -1.
 */
package cn.cyvovan.vzanmanager.activity;

import android.view.View;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class MiniSNSMenuResponseListener implements Listener {

	final MiniSNSManagerMenuActivity activity;

	@Override
	public void onResponse(Object response) {
		handleMenuResult((JSONObject) response);
	}
	
    public void handleMenuResult(JSONObject response) {
		// A missing result becomes an empty string here and so falls into the hide branch.
		String result = response.optString("result");
		
		if("1".equals(result) || "0".equals(result))
		{
			activity.createRoomState = 1;
			activity.hiddenItem.setVisibility(View.VISIBLE);
		}
		else if("2".equals(result))
		{
			activity.hiddenItem.setVisibility(View.VISIBLE);
			
			activity.createRoomState = 2;
		}
		else
		{
			activity.hiddenItem.setVisibility(View.GONE);
			
			activity.createRoomState = -1;
		}
    }
    
    MiniSNSMenuResponseListener(MiniSNSManagerMenuActivity activity) {
        this.activity = activity;
    }
    
}
