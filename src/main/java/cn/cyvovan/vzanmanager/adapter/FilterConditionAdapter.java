/*
 * Shows filter options as a checked list. Each FilterConditionInfo supplies a description and a
 * check flag, and recycled rows are reused when the list offers them.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.cyvovan.vzanmanager.entity.FilterConditionInfo;

import java.util.List;

/**
 * 筛选条件列表: description with its check state.
 */
public class FilterConditionAdapter extends BaseAdapter {
	private Context context;
	private List<FilterConditionInfo> conditions;

	public FilterConditionAdapter(Context context, List<FilterConditionInfo> conditions) {
		this.context = context;
		this.conditions = conditions;
	}

	@Override
	public int getCount() {
		return conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return conditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_checked, parent, false);
		// simple_list_item_checked has a CheckedTextView root, which makes this cast valid.
		CheckedTextView text = (CheckedTextView) convertView;
		text.setText(conditions.get(position).getDescription());
		// Set on every bind, since a reused row still carries the check state of its previous
		// position.
		text.setChecked(conditions.get(position).isCheck());
		return convertView;
	}
}
