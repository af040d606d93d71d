/*
 * Shows a list of block titles, one row per BlockInfo, with a freshly inflated row for each call.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.entity.backgroup.BlockInfo;

import java.util.ArrayList;

public class BlockAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Raw list. Every element must be a BlockInfo or the cast in getView throws, and the list must
	 * not be null because getCount calls size on it.
	 */
	private ArrayList blocks;

	public BlockAdapter(Context context, ArrayList blocks) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.blocks = blocks;
	}

	@Override
	public int getCount() {
		return blocks.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused; a new row is inflated on every call, which the lint
		// suppression above allows.
		View choosedView = inflater.inflate(R.layout.block_item, null);
		TextView txtBlockName =(TextView) choosedView.findViewById(R.id.tvBkName);
		BlockInfo blockInfo = (BlockInfo)blocks.get(position);
		txtBlockName.setText(blockInfo.getTitle());
		return choosedView;
	}

}
