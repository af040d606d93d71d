/*
 * Keeps the sort box in ManagerEditBlockActivity to digits only by rewriting its text on every
 * change.
 */
package cn.cyvovan.vzanmanager.activity.blockmanager;

import android.text.Editable;
import android.text.TextWatcher;

class SortDigitsWatcher implements TextWatcher {

    final ManagerEditBlockActivity activity;

    SortDigitsWatcher(ManagerEditBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        String text = activity.sortEdit.getText().toString();
        String result = activity.stripNonDigits(text.toString());
        // setText re-enters this method, but the second pass finds no non-digits and stops; for
        // example, "1a2" becomes "12" with the cursor at 2.
        if (!text.equals(result)) {
            // 可对输入的内容(result)进行正则表达式验证
            activity.sortEdit.setText(result);
            activity.sortEdit.setSelection(result.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
