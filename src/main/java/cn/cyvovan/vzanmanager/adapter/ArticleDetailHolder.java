/*
 * Has no behaviour of its own. Its fields are package-private, so code in the adapter package sets
 * and reads them directly, and each field is null until assigned.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.widget.GridViewInScrollView;

/**
 * Caches the views of one article_item_detail row.
 */
class ArticleDetailHolder {
	Button deleteButton;
	LinearLayout container;
	GridViewInScrollView imageGrid;
	ImageView coverImage;
	TextView titleView, statusView, typeView, contentView, topView, hotView, praiseView,
			commentCountView, shareCountView, sortView, rewardView, latitudeView, longitudeView,
			createDateView, auditTimeView, userView, levelView, registerTimeView;
}
