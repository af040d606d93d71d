/*
 * Grid adapter for bitmaps attached to a post. Each getView scales its bitmap into a thumbnail and
 * shows a play icon when the static PostedArticleActivity.currentFileType is a video or audio
 * kind. It also wires a delete button, which opens an ImageDialogBuilder dialog with the
 * thumbnail. Confirming removes the item from the list, reports the position and an image flag to
 * the OnItemDeletedListener, and refreshes the grid.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.activity.postarticle.PostedArticleActivity;
import cn.cyvovan.vzanmanager.widget.ImageDialogBuilder;

import java.util.List;

/**
 *
 * 多图显示的Adapter，标记可删除
 *
 */
@SuppressLint("InflateParams")
public class PictureAdapter extends BaseAdapter {

	/**
	 * Created on the first delete click and then reused; cancel drops it, so the next click builds
	 * a new one.
	 */
	ImageDialogBuilder dialogBuilder;
	Context context;
	List items;
	OnItemDeletedListener listener;
	/**
	 * Full grid width, used to size each thumbnail at about a quarter of it.
	 */
	int gridWidth;

	public PictureAdapter(Context context, List items, int gridWidth) {
		this.items = items;
		this.context = context;
		this.gridWidth = gridWidth;
	}

	public void setListener(OnItemDeletedListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = View.inflate(context, R.layout.list_item_picture, null);
		ImageView image = (ImageView) convertView.findViewById(R.id.picture);
		// Each item must be a Bitmap, or this cast fails.
		Bitmap bitmap = (Bitmap) items.get(position);

		// 缩放到约四分之一网格宽度
		Matrix matrix = new Matrix();
		// Both axes target the same length, so the thumbnail is square whatever the source ratio.
		// For example, gridWidth 740 and a 200x100 bitmap give (740-20)/4 = 180, scales of 0.81
		// and 1.62, and a 162x162 thumbnail.
		matrix.setScale(((gridWidth - 20) / 4f / bitmap.getWidth()) * 0.9f, ((gridWidth - 20) / 4f / bitmap.getHeight()) * 0.9f);
		Bitmap thumbnail = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		image.setImageBitmap(thumbnail);

		ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
		ImageView videoIcon = (ImageView) convertView.findViewById(R.id.video_icon);
		// For any other file type the icon keeps its layout visibility.
		if ("img".equals(PostedArticleActivity.currentFileType)) {
			videoIcon.setVisibility(View.GONE);
		} else if ("video".equals(PostedArticleActivity.currentFileType) || "audio".equals(PostedArticleActivity.currentFileType) || "video_online".equals(PostedArticleActivity.currentFileType) || "audio_online".equals(PostedArticleActivity.currentFileType)) {
			videoIcon.setVisibility(View.VISIBLE);
		}
		delete.setOnClickListener(new PictureClickListener(thumbnail, position));

		return convertView;
	}

	/**
	 * 删除按钮监听器
	 */
	class PictureClickListener implements View.OnClickListener {

		private final Bitmap bitmap;
		private final int position;

		PictureClickListener(Bitmap bitmap, int position) {
			this.bitmap = bitmap;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (dialogBuilder == null) {
				dialogBuilder = new ImageDialogBuilder(context);
			}
			dialogBuilder.setMessage("您确定删除该选项？");
			dialogBuilder.setImage(bitmap);
			dialogBuilder.setPositiveButton("确定", new ConfirmDeleteListener(position));
			dialogBuilder.setNegativeButton("取消", new CancelDeleteListener());
			dialogBuilder.create().show();

		}
	}

	/**
	 * 确认删除操作
	 */
	class ConfirmDeleteListener implements DialogInterface.OnClickListener {

		private final int position;

		ConfirmDeleteListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// The list passed in by the caller is modified directly.
			items.remove(position);
			// img and audio_online report true, while video, audio and video_online report false;
			// any other type reports nothing.
			if ("img".equals(PostedArticleActivity.currentFileType) || "audio_online".equals(PostedArticleActivity.currentFileType)) {
				listener.onItemDeleted(position, true);

			} else if ("video".equals(PostedArticleActivity.currentFileType) || "audio".equals(PostedArticleActivity.currentFileType) || "video_online".equals(PostedArticleActivity.currentFileType)) {
				listener.onItemDeleted(position, false);

			}
			// Rebinding rebuilds every row, so later delete buttons carry the shifted positions.
			notifyDataSetChanged();

		}
	}

	/**
	 * 取消删除操作
	 */
	class CancelDeleteListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			dialogBuilder = null;
		}
	}

}
