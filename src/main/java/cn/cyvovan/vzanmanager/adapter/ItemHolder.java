package cn.cyvovan.vzanmanager.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the row views, so a recycled row needs no repeated lookups.
 */
class ItemHolder {

	TextView nameView;
	TextView priceView;
	TextView valueView;
	TextView dateView;
	RelativeLayout nameLayout;
	RelativeLayout priceLayout;
	RelativeLayout valueLayout;

}
