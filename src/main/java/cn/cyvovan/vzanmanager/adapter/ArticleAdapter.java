/*
 * Supplies article rows to a list view. getView inflates a row only when no recycled view is
 * given, keeps the widgets in an ArticleViewHolder stored as the view's tag, and fills them from
 * the article at that position. On every bind it attaches new click listeners that hold this
 * adapter and the position, so taps are resolved later against the shared articles list and the
 * IndexCallback. The author block comes from a JSON string on the article, parsed with fastjson.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.callback.IndexCallback;
import cn.cyvovan.vzanmanager.entity.backgroup.Article;
import cn.cyvovan.vzanmanager.entity.backgroup.OAuthUser;
import cn.cyvovan.vzanmanager.utils.ImageLoadHelper;
import cn.cyvovan.vzanmanager.widget.GridViewInScrollView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {
	/**
	 * Package-visible, so listener classes in this package can read it through the adapter
	 * reference they are given.
	 */
	Context context;
	List<Article> articles;
	private LayoutInflater inflater;
	IndexCallback listener ;
	public ArticleAdapter(Context context, List<Article> articles,IndexCallback listener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.articles = articles;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return articles == null ? 0 : articles.size() ;
	}

	@Override
	public Object getItem(int position) {
		// Yields the boxed position rather than the Article, so code that needs the article has to
		// index articles itself.
		return articles == null ? null : position ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;
		// Only a fresh view needs inflating and widget lookup; a recycled one already carries its
		// holder as the tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.article_item_v3, null);

			holder = new ArticleViewHolder();
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.btn_delete);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.imgv);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txtTitle);
			holder.dateView = (TextView) convertView.findViewById(R.id.txtDate);

			holder.readCountView = (TextView) convertView
					.findViewById(R.id.txtReadCount);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.txtCommentCount);
			holder.imageGrid = (GridViewInScrollView) convertView
					.findViewById(R.id.gridView);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.txtContent);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.txtScore);
			holder.integrateView = (TextView) convertView
					.findViewById(R.id.txtIntegrate);
			holder.userView = (TextView) convertView.findViewById(R.id.txtUser);
			holder.levelView = (TextView) convertView
					.findViewById(R.id.txtLevel);
			holder.tagView = (TextView) convertView.findViewById(R.id.txtTag);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.ivCover);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.txtInfo);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.txtPrice);
			holder.timeView = (TextView) convertView.findViewById(R.id.txtTime);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		// The position is in range because getCount reports the size of this same list.
		Article article = articles.get(position);

		// New listeners are created on every bind, so a recycled row never keeps the position of
		// the article it showed before.
		holder.deleteButton.setOnClickListener(new PositionClickListener(this, position));


		holder.container.setOnClickListener(new ArticleClickListener(this, position));


		// In the creation time every 'T' and '+' becomes a space, so '…T10:00:00+08:00' shows as
		// '… 10:00:00 08:00'; Html.fromHtml renders the font tag that colours the id red.
		holder.titleView.setText(Html.fromHtml("id:<font color='red'>"
				+ article.getId()
				+ "</font>" + "  " + "时间:" + article.getCreateDate().replace("T", " ").replace("+", " ") + "  IP:"
				+ article.getIp()));

		holder.commentCountView.setText("内容:" + article.getContent());
		holder.dateView.setText(Html.fromHtml("状态:" + article.getStatement()));

		holder.readCountView.setText("板块:" + article.getTypeName());

		// String.split drops trailing empty pieces: 'a.jpg,b.jpg' gives two URLs, while an empty
		// string gives a single empty piece, which the check below treats as no images.
		String[] urls = article.getImgurlList().split(",");
		if (null != holder.imageGrid && null !=urls && urls.length>0 && !"".equals(urls[0])) {
			ArrayList<String> images = new ArrayList<String>();
			for (int index = 0; index < urls.length; index++) {
				images.add(urls[index]);
			}
			ImageGridAdapter imageAdapter = new ImageGridAdapter(context,
					images);
			holder.imageGrid.setAdapter(imageAdapter);
			holder.imageGrid
					.setOnItemClickListener(new LargePicItemClickListener(this, images));
		} else {
			// An empty adapter is still set, so a recycled grid stops showing the previous
			// article's pictures.
			ImageGridAdapter imageAdapter = new ImageGridAdapter(context,
					new ArrayList<String>());
			holder.imageGrid.setAdapter(imageAdapter);
		}

		// A value of 0 shows '否' (no) and any other value shows '是' (yes); the hot flag on the
		// next line follows the same rule.
		holder.contentView.setText(article.getIsTop() == 0 ? "否" : "是");
		holder.scoreView.setText(article.getIsHot() == 0 ? "否" : "是");
		// Appending to an empty string turns each count into text, because setText with a plain
		// int would be read as a string resource id.
		holder.integrateView.setText(article.getPraise() + "");
		holder.userView.setText(article.getCommentCount() + "");
		holder.levelView.setText(article.getShareCount() + "");
		holder.tagView.setText(article.getSort() + "");

		// The author block below is filled only when parsing yields an object.
		OAuthUser oAuthUser = JSON.parseObject(article.getUser(), OAuthUser.class);
		if (oAuthUser != null) {
			ImageLoadHelper.loadImageAlt(holder.coverImage, oAuthUser.getHeadimgurl(), R.drawable.woman, R.drawable.woman, -1, -1);


			holder.statusView.setText("id:" + oAuthUser.getId() + "   " + "昵称:" + oAuthUser.getNickname());

			holder.priceView.setText(Html.fromHtml(oAuthUser.getUserLevelDecription()));


			holder.timeView.setText("注册时间:" + oAuthUser.getCreateDate().replace("T", " ").replace("+", " "));

		}

		return convertView;
	}
}
