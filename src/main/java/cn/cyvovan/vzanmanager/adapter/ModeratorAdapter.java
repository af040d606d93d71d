/*
 * Builds one row per moderator entry. Each row shows the head image loaded through
 * ImageLoadHelper, the block title in green through Html.fromHtml, the user id and the nickname.
 * Every call to getView inflates a new row.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.entity.ModeratorsManagerInfo;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;

import java.util.List;

/* 版主管理列表*/
public class ModeratorAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Raw list whose elements must be ModeratorsManagerInfo for the cast in getView to succeed; it
	 * must not be null, since getCount calls size on it.
	 */
	private List moderators;

	public ModeratorAdapter(Context context, List moderators) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.moderators = moderators;
	}

	@Override
	public int getCount() {
		return moderators.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the moderator entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The cast comes before inflation, so an element of the wrong type fails before any view
		// work is done.
		ModeratorsManagerInfo moderator = (ModeratorsManagerInfo) moderators.get(position);
		View moderatorView = inflater.inflate(R.layout.moderator_item, null);
		ImageView headerPic = (ImageView) moderatorView.findViewById(R.id.ivCover);
		String imageUrl = moderator.getHeadImgUrl();
		ImageLoadHelper.loadImageAlt(headerPic, imageUrl, R.drawable.woman, R.drawable.woman, -1, -1);
		TextView blockView = (TextView) moderatorView.findViewById(R.id.tvBkName);
		// Only the text inside the font tag is coloured; the label before it keeps the default
		// colour.
		blockView.setText(Html.fromHtml("板块:" + "<font color='#008000'>"
				+ moderator.getBlockTitle() + "</font>"));
		TextView userId = (TextView) moderatorView.findViewById(R.id.tvuserId);
		userId.setText("用户id:" + moderator.getUserId());
		TextView nickName = (TextView) moderatorView.findViewById(R.id.tvniceName);
		nickName.setText("用户昵称:" + moderator.getNickName());
		TextView timeView = (TextView) moderatorView.findViewById(R.id.txtTime);
		return moderatorView;
	}

}
