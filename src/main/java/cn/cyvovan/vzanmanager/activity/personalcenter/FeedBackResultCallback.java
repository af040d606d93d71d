package cn.cyvovan.vzanmanager.activity.personalcenter;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONObject;

class FeedBackResultCallback implements Listener<JSONObject>, ErrorListener {

     final FeedBackActivity activity;

    FeedBackResultCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
     public void onResponse(JSONObject response) {
    	  // Toasts the whole JSON text as is. Accepted feedback (result "0" or "1", as elsewhere in
    	  // the app) shows the result 2 s later; a refusal enables the button again.
    	  ToastUtils.showToast(activity.getApplication(), response.toString());
    	  if ("0".equals(response.optString("result")) || "1".equals(response.optString("result"))) {
    	      activity.submitHandler.sendEmptyMessageDelayed(1, 2000);
    	  } else {
    	      enableSubmit();
    	  }
     }

    @Override
     public void onErrorResponse(VolleyError error) {
    	  activity.errorListener(null).onErrorResponse(error);
    	  enableSubmit();
     }

     void enableSubmit() {
    	  activity.submitButton.setText("提交");
    	  activity.submitButton.setEnabled(true);
     }
}
