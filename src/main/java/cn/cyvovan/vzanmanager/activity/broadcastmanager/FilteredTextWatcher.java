/*
 * A text watcher that runs the create screen's password field through stripNonAlphanumeric each
 * time its text changes. Only onTextChanged does any work.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.text.Editable;
import android.text.TextWatcher;

import cn.cyvovan.vzanmanager.utils.CommonUtils;

/**
 * Keeps passwordEdit limited to what stripNonAlphanumeric leaves.
 */
class FilteredTextWatcher implements TextWatcher {
    final CreatLiveThemeNextActivity activity;

    FilteredTextWatcher(CreatLiveThemeNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the field itself, not from s.
        String temp = activity.passwordEdit.getText().toString();
        String filtered = CommonUtils.stripNonAlphanumeric(temp);
        // setText fires onTextChanged again. This check stops the second call, since the text is
        // then already filtered.
        if (!temp.equals(filtered)) {
            activity.passwordEdit.setText(filtered);
            // setText leaves the cursor elsewhere, so it is put back at the end.
            activity.passwordEdit.setSelection(filtered.length());
        }
    }
}
