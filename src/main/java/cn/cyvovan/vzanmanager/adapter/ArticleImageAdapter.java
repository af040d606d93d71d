/*
 * Grid adapter for the images of an article being edited. Each cell is built in code as a
 * FrameLayout holding a cropped thumbnail and a delete icon in its top right corner. The icon's
 * click handler is a DeleteImageClickListener that holds this adapter and the cell's position. The
 * adapter itself never changes images.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.IndexListener;
import cn.cyvovan.vzanmanager.entity.backgroup.ArticleImg;
import cn.cyvovan.vzanmanager.utils.CommonUtils;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;

import java.util.List;

/**
 * 修改文章的图片: thumbnail with a delete mark; deletion is reported to listener after confirmation.
 */
public class ArticleImageAdapter extends BaseAdapter {
	Context context;
	/**
	 * Receives deletion positions; this class never calls it itself.
	 */
	IndexListener listener;
	private List<ArticleImg> images;

	public ArticleImageAdapter(Context context, List<ArticleImg> images, IndexListener listener) {
		this.context = context;
		this.images = images;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list is shown as an empty grid rather than failing.
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call builds a fresh cell and ignores convertView, so nothing from an earlier
		// position can carry over into this one.
		FrameLayout cell = new FrameLayout(context);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Height is fixed at 80dp through dpToPx, and the width fills the column.
		cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				CommonUtils.dpToPx(context, 80)));
		ImageView delete = new ImageView(context);
		delete.setImageResource(android.R.drawable.ic_delete);
		delete.setOnClickListener(new DeleteImageClickListener(this, position));
		cell.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		ImageLoadHelper.loadImageWithSize(image, images.get(position).getFilepath(),
				R.drawable.bg_default_image, R.drawable.bg_default_image, 120, 120);
		return cell;
	}
}
