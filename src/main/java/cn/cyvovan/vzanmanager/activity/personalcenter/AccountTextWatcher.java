/*
 * Keeps the new-account field limited to what CommonUtils.stripNonAlphanumeric returns: after each
 * edit the whole field is read again and, if the cleaned text differs, replaced, with the cursor
 * moved to its end.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

import cn.cyvovan.vzanmanager.utils.CommonUtils;

/**
 * 新账号监听器
 */
class AccountTextWatcher implements TextWatcher {
    final ChangeAccountActivity activity;

    AccountTextWatcher(ChangeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String account = activity.accountEdit.getText().toString();
        String validAccount = CommonUtils.stripNonAlphanumeric(account.toString());
        // setText fires onTextChanged again, but on that second pass the text is already clean, so
        // this check ends the loop.
        if(!account.equals(validAccount)){
            activity.accountEdit.setText(validAccount);
            activity.accountEdit.setSelection(validAccount.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
