/*
 * Volley error listener bound to a NodeMediaPublisherAudioActivity; a failure that reaches it
 * shows no message and changes no screen state.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AudioPublisherCallback implements ErrorListener {

    private final NodeMediaPublisherAudioActivity activity;

    AudioPublisherCallback(NodeMediaPublisherAudioActivity activity) {
        this.activity = activity;
    }

    // The error is ignored.
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
