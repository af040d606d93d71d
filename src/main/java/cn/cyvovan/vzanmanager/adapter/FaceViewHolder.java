/*
 * Caches the image and name views of one emoticon cell.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FaceViewHolder {// 表情显示
	ImageView image;
	TextView name;
}
