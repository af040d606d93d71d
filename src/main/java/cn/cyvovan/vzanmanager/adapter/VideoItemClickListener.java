/*
 * Opens the video at the stored position, using the intent that FileOpenUtils builds from the file
 * path, started from the adapter's context.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Intent;
import android.view.View;

import cn.cyvovan.vzanmanager.utils.FileOpenUtils;

class VideoItemClickListener implements View.OnClickListener {
	private final int position;
	final VideoGridAdapter outer;

	VideoItemClickListener(VideoGridAdapter videoGridAdapter, int position) {
		outer = videoGridAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = FileOpenUtils.getOpenIntent(outer.videos.get(position).getFilePath());
		outer.context.startActivity(intent);
	}
}
