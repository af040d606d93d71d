/*
 * Watches the password field of ChangeAccountActivity and rewrites it whenever it holds anything
 * stripNonAlphanumeric would remove. beforeTextChanged and afterTextChanged are empty.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

import cn.cyvovan.vzanmanager.utils.CommonUtils;

/**
 * Keeps passwordEdit limited to what stripNonAlphanumeric leaves.
 */
class PasswordFilterWatcher implements TextWatcher {

    final ChangeAccountActivity activity;

    PasswordFilterWatcher(ChangeAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads passwordEdit rather than s, so this watcher only works when attached to that
        // field.
        String password = activity.passwordEdit.getText().toString();
        // Drops every character outside a-z, A-Z and 0-9. Typing "ab c!1" leaves "abc1", which
        // differs from the input and triggers the rewrite below.
        String validPassword = CommonUtils.stripNonAlphanumeric(password);
        // setText calls onTextChanged again; that nested call ends only if stripping an already
        // stripped string returns it unchanged. The cursor is moved to the end.
        if(!password.equals(validPassword)){
            activity.passwordEdit.setText(validPassword);
            // Places the cursor after the last kept character so the next keystroke appends.
            activity.passwordEdit.setSelection(validPassword.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
