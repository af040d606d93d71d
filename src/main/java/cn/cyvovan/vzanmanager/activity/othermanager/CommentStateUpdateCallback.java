/*
 * Applies a successful comment state change to the row at the position given when the request was
 * made. The row's state is set, and for state -1 the row is also removed before the adapter is
 * told.
 */
package cn.cyvovan.vzanmanager.activity.othermanager;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class CommentStateUpdateCallback implements Listener {

    final CommentManagerActivity activity;
    private final int position, state;

    CommentStateUpdateCallback(CommentManagerActivity activity, int position, int state) {
        this.activity = activity;
        this.position = position;
        this.state = state;
    }

    @Override
    public void onResponse(Object object) {
        handleStateResult((JSONObject) object);
    }

    /**
     * On any result other than "0" or "1" only the loading dialog closes; the list and its states
     * stay as they were.
     */
    public void handleStateResult(JSONObject object) {
        activity.loadingDialog.dismiss();
        String result = object.optString("result");
        if ("0".equals(result) || "1".equals(result)) {
            activity.commentList.get(position).setState(state);
            if (-1 == state) {
                activity.commentList.remove(position);
            }
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

}
