/*
 * Turns the audio source picked in a widget into an activity launch whose result
 * PostedArticleActivity receives. "LocalAudio" opens a system content picker filtered to audio
 * under request code 2, and "RecordAudio" opens PostedArticleEditOnLineAudioActivity under code 3.
 * Any other source string starts nothing.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

import android.content.Intent;
import android.provider.MediaStore;

import cn.cyvovan.vzanmanager.widget.OnAudioSourceSelectedListener;

class PostedArticleAudioSourceListener implements OnAudioSourceSelectedListener {
    final PostedArticleActivity activity;

    PostedArticleAudioSourceListener(PostedArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSourceSelected(String source) {
        if ("LocalAudio".equals(source)) {
            Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
            intent.setDataAndType(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/*");
            activity.startActivityForResult(intent, 2);
        } else if ("RecordAudio".equals(source)) {
            Intent intent = new Intent(activity, PostedArticleEditOnLineAudioActivity.class);
            activity.startActivityForResult(intent, 3);
        }
    }
}
