// Stand-in for the LeTV mobile recorder skin: the plain skin pushing to a given URL.
package com.letv.recorder.ui.mobile;

import com.letv.recorder.controller.Publisher;
import com.letv.recorder.ui.RecorderSkin;

public class RecorderSkinMobile extends RecorderSkin {
    private String pushUrl;

    public void setPushSteamUrl(String url) {
        pushUrl = url;
    }

    @Override
    public void BindingPublisher(Publisher publisher) {
        super.BindingPublisher(publisher);
        publisher.setPushUrl(pushUrl);
    }
}
