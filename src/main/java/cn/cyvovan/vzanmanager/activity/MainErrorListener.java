/*
 * Volley error callback bound to a MainActivity. onErrorResponse takes no action on the
 * VolleyError, so a failed request leaves the screen unchanged.
 */
package cn.cyvovan.vzanmanager.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MainErrorListener implements ErrorListener {

    final MainActivity activity;
    
	@Override
	public void onErrorResponse(VolleyError error) {   
	}
    
    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }
    
}
