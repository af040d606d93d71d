/*
 * Volley error callback bound to a MiniSNSManagerMenuActivity. onErrorResponse does nothing with
 * the VolleyError it receives, so a failure changes no state or view.
 */
package cn.cyvovan.vzanmanager.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MiniSNSMenuErrorListener implements ErrorListener {

    final MiniSNSManagerMenuActivity activity;
    
	@Override
	public void onErrorResponse(VolleyError error) {   
	}
    
    MiniSNSMenuErrorListener(MiniSNSManagerMenuActivity activity) {
        this.activity = activity;
    }
    
}
