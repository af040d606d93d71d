package cn.cyvovan.vzanmanager.nodemedia;

import com.b.a.ac;

class AudioPublisherCallback implements com.b.a.w {

    private final NodeMediaPublisherAudioActivity activity;

    AudioPublisherCallback(NodeMediaPublisherAudioActivity activity) {
        this.activity = activity;
    }

    // The result is ignored.
    @Override
    public void a(ac result) {

    }
}
