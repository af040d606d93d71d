/*
 * Shows a list of items in a full-screen dialog through DialogListAdapter. Item clicks go to
 * MenuItemClickListener and background taps go to DialogDismissListener, and both are given this
 * builder. The items are fixed at construction and handed to the adapter when createDialog runs.
 * The built dialog and the TextCallback are kept in package-visible fields, and createDialog
 * overwrites the dialog on each call.
 */
package cn.cyvovan.vzanmanager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.adapter.DialogListAdapter;
import cn.cyvovan.vzanmanager.callback.TextCallback;

public class ListDialogBuilder {
    private Context context;
    TextCallback listener;
    Dialog dialog;
    /**
     * Raw List passed unchanged to the adapter; its element type is not checked here.
     */
    List items;

    public ListDialogBuilder(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_list, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        dialog = ViewDialogHelper.createDialog(context, view);
        ListView menuList = (ListView) view.findViewById(R.id.menu_list);
        menuList.setAdapter(new DialogListAdapter(context, items));
        menuList.setOnItemClickListener(new MenuItemClickListener(this));
        // The root fills the screen, so taps outside the list reach this listener rather than the
        // list's item handler.
        view.setOnClickListener(new DialogDismissListener(this));
        return dialog;
    }

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }
}
