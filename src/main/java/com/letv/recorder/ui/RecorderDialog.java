/*
 * Android Dialog that carries a Bundle and a UiObservable for its user. The constructors pass
 * straight to Dialog and set neither field, so both getters return null until the setters run.
 */
package com.letv.recorder.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.letv.recorder.ui.logic.UiObservable;

public class RecorderDialog extends Dialog {
    private Bundle bundle;
    private UiObservable observable;

    public RecorderDialog(Context context) {
        super(context);
    }

    public RecorderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Protected, so only subclasses and this package can set cancelability and a cancel listener
     * at construction.
     */
    protected RecorderDialog(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public UiObservable getObservable() {
        return this.observable;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setObservable(UiObservable observable) {
        this.observable = observable;
    }
}
