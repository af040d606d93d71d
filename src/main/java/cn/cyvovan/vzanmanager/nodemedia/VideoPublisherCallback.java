package cn.cyvovan.vzanmanager.nodemedia;

import com.b.a.ac;

class VideoPublisherCallback implements com.b.a.w {

    private final NodeMediaPublisherVideoActivity activity;

    VideoPublisherCallback(NodeMediaPublisherVideoActivity activity) {
        this.activity = activity;
    }

    // The result is ignored.
    @Override
    public void a(ac result) {

    }
}
