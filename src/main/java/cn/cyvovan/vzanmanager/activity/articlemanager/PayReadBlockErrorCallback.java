/*
 * Handles a failed block-list request on the pay-read filter screen by dismissing the loading
 * dialog and still opening the block popup over queryLayout. The popup uses blockItems as an
 * earlier load left them, and selectBlock is not called before it is built.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.view.Gravity;

import cn.cyvovan.vzanmanager.widget.FilterPopupWindow;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PayReadBlockErrorCallback implements ErrorListener {
    final PayReadArticleManagerFilterConditionActivity activity;

    PayReadBlockErrorCallback(PayReadArticleManagerFilterConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        FilterPopupWindow filterPopupWindow = new FilterPopupWindow(activity,
                activity.blockItems, new PayReadBlockErrorFilterSelectListener(this));
        filterPopupWindow.showAtLocation(activity.queryLayout, Gravity.NO_GRAVITY, 0, 0);
    }
}
