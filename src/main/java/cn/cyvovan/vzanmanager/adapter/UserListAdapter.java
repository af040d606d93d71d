/*
 * Backend user list adapter using the view holder pattern. A row is inflated and its ten views
 * cached in a UserViewHolder only when no recycled view is given. Every bind then sets each text
 * view and requests the avatar from the OAuthUser at that position, so recycled rows show no old
 * text.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;

import java.util.List;

/**
 * 后台用户列表适配器
 * 
 */
@SuppressLint("InflateParams")
public class UserListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List users;

	public UserListAdapter(Context context, List users) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the user object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row stores its holder in the tag, and both paths then read it back from the tag
		// below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_user, null);

			UserViewHolder holder = new UserViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.userLevel = (TextView) convertView.findViewById(R.id.user_level);
			holder.userId = (TextView) convertView.findViewById(R.id.user_id);
			holder.registerTime = (TextView) convertView.findViewById(R.id.register_time);
			holder.sex = (TextView) convertView.findViewById(R.id.sex);
			holder.articleCount = (TextView) convertView.findViewById(R.id.article_count);
			holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
			holder.aggregateScore = (TextView) convertView.findViewById(R.id.aggregate_score);
			holder.integrateScore = (TextView) convertView.findViewById(R.id.integrate_score);
			convertView.setTag(holder);
		}

		UserViewHolder holder = (UserViewHolder) convertView.getTag();
		OAuthUser user = (OAuthUser) users.get(position);

		// The avatar loads from the user's head image address through ImageLoadHelper, with the
		// default avatar drawable passed twice.
		ImageLoadHelper.loadImageAlt(holder.avatar, user.getHeadimgurl(), R.drawable.nim_default_avatar, R.drawable.nim_default_avatar, -1, -1);
		holder.nickname.setText("昵称:" + user.getNickname());
		// Province and city are appended with no separator between them.
		holder.userId.setText("用户id:" + user.getId() + "   " + user.getProvince() + user.getCity());
		holder.sex.setText(user.getSex());
		holder.articleCount.setText(user.getArticleCount() + "");
		holder.commentCount.setText(user.getCommentCount() + "");
		holder.aggregateScore.setText(user.getAggregateScore() + "");
		holder.integrateScore.setText(user.getIntegrateScore() + "");
		holder.registerTime.setText("注册时间:" + user.getCreateDate());
		// The level description is rendered as HTML through Html.fromHtml.
		holder.userLevel.setText(Html.fromHtml(user.getUserLevelDecription()));

		return convertView;
	}


}
