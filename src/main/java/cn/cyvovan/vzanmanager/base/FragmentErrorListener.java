/*
 * Volley error listener that forwards each error to its fragment's onRequestError, so a subclass
 * can change the reaction in one override.
 */
package cn.cyvovan.vzanmanager.base;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class FragmentErrorListener implements ErrorListener {
	final BaseFragment fragment;
	FragmentErrorListener(BaseFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.onRequestError(error);
	}
}
