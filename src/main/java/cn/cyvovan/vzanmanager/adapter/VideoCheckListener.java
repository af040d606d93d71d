/*
 * Check-box handler for the video grid. It refuses a new check while any video entry is already
 * flagged as checked, dims the thumbnail while the box is checked, and reports each accepted
 * change through the adapter's IndexFlagCallback.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.graphics.Color;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.cyvovan.vzanmanager.entity.WeChatViedoFileInfo;
import cn.cyvovan.vzanmanager.utils.ToastUtils;

class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final ImageView imageView;
	private final int position;
	final VideoGridAdapter outer;

	VideoCheckListener(VideoGridAdapter videoGridAdapter, ImageView imageView, int position) {
		outer = videoGridAdapter;
		this.imageView = imageView;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			// only one video may be selected at a time
			boolean exist = false;
			// Reads the checked flags stored on the video entries, which nothing in this class
			// sets.
			for (WeChatViedoFileInfo item : outer.videos) {
				if (item.isChecked()) {
					exist = true;
					break;
				}
			}

			if (exist) {
				ToastUtils.showToast(outer.context, "暂时最多只能选择一个微信视频！");
				// Unchecking calls this listener again with isChecked false, which clears the
				// dimming and reports onIndexFlag(position, false) before this return runs.
				buttonView.setChecked(false);
				return;
			}

		}
		if (isChecked)
			imageView.setColorFilter(Color.parseColor("#77000000"));
		else
			imageView.setColorFilter(null);

		outer.listener.onIndexFlag(position, isChecked);
	}
}
