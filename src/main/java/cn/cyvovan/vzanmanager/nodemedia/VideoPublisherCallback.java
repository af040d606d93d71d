/*
 * Volley error listener bound to a NodeMediaPublisherVideoActivity; a failure that reaches it
 * shows no message and changes no screen state.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VideoPublisherCallback implements ErrorListener {

    private final NodeMediaPublisherVideoActivity activity;

    VideoPublisherCallback(NodeMediaPublisherVideoActivity activity) {
        this.activity = activity;
    }

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
