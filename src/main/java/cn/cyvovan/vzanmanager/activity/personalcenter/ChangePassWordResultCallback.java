package cn.cyvovan.vzanmanager.activity.personalcenter;

import cn.cyvovan.vzanmanager.utils.ToastUtils;

import com.b.a.x;

import org.json.JSONObject;

class ChangePassWordResultCallback implements x<JSONObject> {

   final ChangePassWordActivity activity;

   ChangePassWordResultCallback(ChangePassWordActivity activity) {
     this.activity = activity;
   }

   @Override
   public void a(JSONObject object) {
     // Toasts the whole JSON text as is. No field is read and no success check is made.
     ToastUtils.showToast(activity.getApplication(), object.toString());
   }
}
