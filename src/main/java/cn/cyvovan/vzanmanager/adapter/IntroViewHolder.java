/*
 * Caches one intro row's logo, name and notice views so MiniSnsAdapter can reuse them without
 * repeated lookups.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IntroViewHolder {
    ImageView logoView;
    TextView nameView;
    TextView noticeView;
}
