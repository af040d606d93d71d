/*
 * Grid adapter for a list of image url strings. Each cell is a center-cropped ImageView 80dp high,
 * created in code and reused when the grid passes one back.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;

import java.util.ArrayList;

/**
 * 文章图片九宫格: one thumbnail per image url.
 */
public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> urls;

	public ImageGridAdapter(Context context, ArrayList<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) convertView;
		// Scale type and layout params are set only on creation, since a reused view already has
		// them.
		if (image == null) {
			image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					CommonUtils.dpToPx(context, 80)));
		}
		// Loading runs on every bind, including for reused cells, so each cell is pointed at its
		// current url.
		ImageLoadHelper.loadImageWithSize(image, urls.get(position), R.drawable.bg_default_image,
				R.drawable.bg_default_image, 120, 120);
		return image;
	}
}
