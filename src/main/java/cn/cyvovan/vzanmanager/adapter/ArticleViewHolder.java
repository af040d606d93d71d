/*
 * Plain holder of view references for one article row: text views for the title, date, type,
 * summary, reply details and counts, plus a cover image, an image grid, a delete button, a status
 * label and the container.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.widget.GridViewInScrollView;

class ArticleViewHolder {
	TextView titleView;// 文章标题
	TextView dateView;// 文章发布时间
	TextView tagView;// 文章类型
	TextView contentView;// 文章摘要
	ImageView coverImage;// 要显示的文章封面
	TextView userView;// 回复人用户信息
	TextView levelView;// 认证类型（通过、审核中、未通过）
	TextView scoreView;// 回复综合评分
	TextView integrateView;// 回复加权评分
	TextView priceView;// 分财金额
	TextView timeView;// 回复时间
	TextView readCountView;
	TextView commentCountView;
	GridViewInScrollView imageGrid;
	Button deleteButton;
	TextView statusView;
	LinearLayout container;
}
