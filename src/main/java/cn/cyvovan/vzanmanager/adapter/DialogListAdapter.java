/*
 * Feeds a dialog's menu list: each DialogChooseMenuTypeInfo becomes one row showing its action
 * description, using the platform's one-line list layout.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.entity.DialogChooseMenuTypeInfo;

import java.util.List;

/**
 * 对话框菜单列表: one row per action description.
 */
public class DialogListAdapter extends BaseAdapter {
	private Context context;
	private List<DialogChooseMenuTypeInfo> items;

	public DialogListAdapter(Context context, List<DialogChooseMenuTypeInfo> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is offered, with attachToRoot false because the
		// ListView adds the row itself. simple_list_item_1 has a TextView as its root, which the
		// cast below relies on.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) convertView).setText(items.get(position).getActionDescription());
		return convertView;
	}
}
