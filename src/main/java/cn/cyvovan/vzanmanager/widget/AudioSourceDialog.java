/*
 * Builds a full-screen dialog with two audio source options and reports the chosen option to a
 * listener as a string. createDialog inflates the layout and stores the Dialog in a field that
 * every click listener reads to dismiss it. It then wires the two options and the background. The
 * listeners look up the callback at click time, so setListener may be called before or after
 * createDialog.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;

public class AudioSourceDialog {
    Context context;
    OnAudioSourceSelectedListener listener;
    /**
     * Holds only the most recently built dialog, because each createDialog call overwrites it.
     */
    Dialog dialog;
    public AudioSourceDialog() {
    }

    public AudioSourceDialog(Context context) {
        this.context = context;
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_audio_source, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog = ViewDialogHelper.createDialog(context, view);
        TextView local = (TextView) view.findViewById(R.id.select_audio_from_local);
        TextView record = (TextView) view.findViewById(R.id.record_audio);
        // The local option reports "LocalAudio" and the record option reports "RecordAudio";
        // either one closes the dialog only when a listener is set.
        local.setOnClickListener(new LocalAudioClickListener(this));
        record.setOnClickListener(new RecordAudioClickListener(this));
        // The root fills the screen, so a tap outside both options reaches this listener and
        // closes the dialog without reporting a choice.
        view.setOnClickListener(new AudioDialogDismissListener(this));
        return dialog;
    }

    public void setListener(OnAudioSourceSelectedListener listener) {
        this.listener = listener;
    }
}
