/*
 * Forwards a row's stop-live click to the adapter's listener as the row position plus the tag
 * "stopLive", and does nothing when no listener is set.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.view.View;

class StopLiveListener implements View.OnClickListener {
    final LiveingAdapter adapter;
    private final int position;

    StopLiveListener(LiveingAdapter liveingAdapter, int position) {
        this.adapter = liveingAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onIndexText(this.position, "stopLive");
        }
    }
}
