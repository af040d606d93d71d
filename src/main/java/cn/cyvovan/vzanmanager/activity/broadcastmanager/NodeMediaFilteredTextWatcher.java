/*
 * Filters the password field of the NodeMedia create screen through stripNonAlphanumeric on every
 * change. It works like the watcher for the other create screen, but on passwordInput.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.text.Editable;
import android.text.TextWatcher;

import cn.cyvovan.vzanmanager.utils.CommonUtils;

class NodeMediaFilteredTextWatcher implements TextWatcher {
    final CreatLiveThemeNextNodeMediaActivity activity;

    NodeMediaFilteredTextWatcher(CreatLiveThemeNextNodeMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The field is read directly instead of using s.
        String temp = activity.passwordInput.getText().toString();
        String filtered = CommonUtils.stripNonAlphanumeric(temp);

        // This comparison ends the recursion: setText fires onTextChanged again, and filtered text
        // passes through unchanged.
        if (!temp.equals(filtered)) {
            activity.passwordInput.setText(filtered);
            // The cursor moves to the end of the filtered text.
            activity.passwordInput.setSelection(filtered.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
