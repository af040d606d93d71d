/*
 * TextWatcher for the input field of BindPhoneOrEmailActivity. Only onTextChanged acts, and it
 * runs on every edit whatever changed; the other two callbacks are empty.
 */
package cn.cyvovan.vzanmanager.activity.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入监听器：重新输入时隐藏错误提示
 */
class BindInputTextWatcher implements TextWatcher {
    final BindPhoneOrEmailActivity activity;

    BindInputTextWatcher(BindPhoneOrEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE rather than INVISIBLE, so the hint also gives up its layout space.
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
