/*
 * Backend comment list adapter that builds every row from scratch. Each getView inflates
 * list_item_comment and fills in the status (rendered from HTML), the article id, the content and
 * the time. It then decodes the comment's user field from JSON to show the user id, the nickname
 * and the avatar.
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
import cn.cyvovan.vzanmanager.entity.backgroup.Comment;
import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;

import java.util.List;
import com.alibaba.fastjson.JSON;

/**
 * 后台评论列表适配器
 * 
 */
@SuppressLint("InflateParams")
public class CommentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List comments;

	public CommentAdapter(Context context, List comments) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = (Comment) comments.get(position);
		// The passed convertView is ignored and a new row is inflated on every call, so no
		// recycled row can keep old text.
		convertView = inflater.inflate(R.layout.list_item_comment, null);

		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);

		((TextView) convertView.findViewById(R.id.status)).setText(Html.fromHtml(comment.getStateDescript()));
		((TextView) convertView.findViewById(R.id.content_id)).setText(comment.getArticleId() + "");
		((TextView) convertView.findViewById(R.id.comment_content)).setText("回复内容：" + comment.getContent());
		((TextView) convertView.findViewById(R.id.comment_time)).setText("回复时间:" + comment.getCreateDate());
		// getUser() holds a JSON string, and fastjson maps it onto OAuthUser.
		OAuthUser user = JSON.parseObject(comment.getUser(), OAuthUser.class);
		// When parsing yields null, the user line and the avatar keep the layout's defaults.
		if (user != null) {
			((TextView) convertView.findViewById(R.id.user)).setText("用户ID:" + user.getId() + "  昵称:" + user.getNickname());
			ImageLoadHelper.loadImageAlt(avatar, user.getHeadimgurl(), R.drawable.nim_default_avatar, R.drawable.nim_default_avatar, -1, -1);
		}

		return convertView;
	}

}
