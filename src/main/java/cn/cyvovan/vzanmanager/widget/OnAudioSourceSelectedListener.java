/*
 * Receives the chosen audio source as "LocalAudio" or "RecordAudio".
 */
package cn.cyvovan.vzanmanager.widget;

public interface OnAudioSourceSelectedListener {
    void onSourceSelected(String action);
}
