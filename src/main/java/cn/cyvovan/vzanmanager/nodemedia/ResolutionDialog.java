/*
 * Builds a resolution picker from R.layout.resolution_dialog and passes the chosen level to a
 * ResolutionListener. createDialog inflates the layout, wraps it with ViewDialogHelper and wires
 * the four option views and the root view. Each of those listeners reads this object's dialog and
 * listener fields when clicked. That is why setListener works whether it is called before or after
 * createDialog. Without a listener, tapping an option does nothing, but tapping the root still
 * dismisses the dialog.
 */
package cn.cyvovan.vzanmanager.nodemedia;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.widget.ViewDialogHelper;

public class ResolutionDialog {
    Dialog dialog;

    Context context;

    ResolutionListener listener;

    public ResolutionDialog() {
    }

    public ResolutionDialog(Context context) {
        this.context = context;
    }

    public Dialog createDialog() {
        // The view is inflated with no parent, so the layout params are set on it by hand below.
        View rootView = LayoutInflater.from(context).inflate(R.layout.resolution_dialog, null);
        ViewGroup.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootLayoutParams);
        dialog = ViewDialogHelper.createDialog(context, rootView);

        TextView r320 = (TextView)rootView.findViewById(R.id.res320);
        TextView r480 = (TextView)rootView.findViewById(R.id.res480);
        TextView r720 = (TextView)rootView.findViewById(R.id.res720);
        // The 1280 option is the view with id res1080.
        TextView r1280 = (TextView)rootView.findViewById(R.id.res1080);

        r320.setOnClickListener(new Resolution320ClickListener(this));
        r480.setOnClickListener(new Resolution480ClickListener(this));
        r720.setOnClickListener(new Resolution720ClickListener(this));
        r1280.setOnClickListener(new Resolution1280ClickListener(this));
        rootView.setOnClickListener(new ResolutionDismissListener(this));

        return dialog;
    }

    public void setListener(ResolutionListener listener) {
        this.listener = listener;
    }
}
