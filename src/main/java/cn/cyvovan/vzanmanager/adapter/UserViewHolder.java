package cn.cyvovan.vzanmanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one user row's views. It is created once per inflated row and stored as the row's tag.
 */
class UserViewHolder {
	ImageView avatar;// 头像
	TextView nickname;// 昵称
	TextView userLevel;// 用户等级
	TextView userId;// 用户id
	TextView registerTime;// 注册时间
	TextView sex;
	TextView articleCount;// 文章数
	TextView commentCount;// 评论数
	TextView aggregateScore;// 汇总评分数
	TextView integrateScore;// 综合评分数
}
