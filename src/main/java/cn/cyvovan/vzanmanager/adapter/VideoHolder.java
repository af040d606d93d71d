/*
 * Caches one video row's thumbnail, check box and size label.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class VideoHolder {
	ImageView thumbnail;
	CheckBox checkBox;
	TextView sizeView;
}
