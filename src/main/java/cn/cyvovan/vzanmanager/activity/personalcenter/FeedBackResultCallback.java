package cn.cyvovan.vzanmanager.activity.personalcenter;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.b.a.x;

import org.json.JSONObject;

class FeedBackResultCallback implements x<JSONObject> {

     final FeedBackActivity activity;

    FeedBackResultCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
     public void a(JSONObject object) {
    	  // Toasts the whole JSON text as is, without reading any field.
    	  ToastUtils.showToast(activity.getApplication(), object.toString());
     }
}
