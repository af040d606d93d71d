/*
 * Filters the new-password field on every edit: reads the whole field, passes it through
 * CommonUtils.stripNonAlphanumeric and writes any changed result back with the cursor moved to its
 * end.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

import cn.cyvovan.vzanmanager.utils.CommonUtils;

class NewPasswordFilterWatcher implements TextWatcher {

   final ChangePassWordActivity activity;

   NewPasswordFilterWatcher(ChangePassWordActivity activity) {
     this.activity = activity;
   }

   public void afterTextChanged(Editable s) {
     
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
     
   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
     String oldStr = this.activity.newPwdEdit.getText().toString();
     String newStr = CommonUtils.stripNonAlphanumeric(oldStr.toString());
     // Without this check setText, which fires the watcher again, would loop forever; the second
     // pass finds nothing to change and stops.
     if(!oldStr.equals(newStr)) {
       this.activity.newPwdEdit.setText(newStr);
       this.activity.newPwdEdit.setSelection(newStr.length());
     }
     
   }
}
