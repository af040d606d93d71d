/*
 * Supplies the detailed article rows: like the shorter article list, it reuses recycled views
 * through an ArticleDetailHolder tag and fills them from the article at each position. It also
 * shows money, location and audit fields. The delete button reports the position to the
 * IndexCallback, tapping the row opens the article's web page, and tapping a picture opens the
 * large-picture screen with all of the article's images.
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

public class ArticleDetailAdapter extends BaseAdapter {
	Context context;
	List<Article> articles;
	private LayoutInflater inflater;
	IndexCallback listener ;
	public ArticleDetailAdapter(Context context, List<Article> articles,IndexCallback listener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.articles = articles;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return articles == null ? 0 : articles.size() ;
	}

	@Override
	public Object getItem(int position) {
		return articles == null ? null : position ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position,  View convertView, ViewGroup parent) {
		ArticleDetailHolder holder = null;
		// Inflation and widget lookup happen only for a fresh view; a recycled view brings back
		// its holder through getTag.
		if(convertView == null){
			convertView  = inflater.inflate(R.layout.article_item_detail, null);
			holder = new ArticleDetailHolder();
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
			holder.container = (LinearLayout) convertView.findViewById(R.id.imgv) ;
			holder.titleView =  (TextView) convertView.findViewById(R.id.txtTitle);
			holder.statusView = (TextView) convertView.findViewById(R.id.txtDate);
			holder.typeView = (TextView) convertView.findViewById(R.id.txtReadCount);
			holder.contentView =  (TextView) convertView.findViewById(R.id.txtCommentCount);
			holder.imageGrid = (GridViewInScrollView) convertView.findViewById(R.id.gridView);
			holder.topView = (TextView) convertView.findViewById(R.id.txtContent);
			holder.hotView =  (TextView) convertView.findViewById(R.id.txtScore);
			holder.praiseView= (TextView) convertView.findViewById(R.id.txtIntegrate);
			holder.commentCountView =  (TextView) convertView.findViewById(R.id.txtUser);
			holder.shareCountView =  (TextView) convertView.findViewById(R.id.txtLevel);
			holder.sortView = (TextView) convertView.findViewById(R.id.txtTag);
			holder.rewardView = (TextView) convertView.findViewById(R.id.txtTipsMoney);
			holder.latitudeView = (TextView) convertView.findViewById(R.id.txtZanCount);
			holder.longitudeView = (TextView) convertView.findViewById(R.id.txtCollectCount);
			holder.createDateView = (TextView) convertView.findViewById(R.id.txtPraiseCount);
			holder.auditTimeView = (TextView) convertView.findViewById(R.id.txtRewardCount);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.ivCover);
			holder.userView = (TextView) convertView.findViewById(R.id.txtInfo);
			holder.levelView = (TextView) convertView.findViewById(R.id.txtPrice);
			holder.registerTimeView = (TextView) convertView.findViewById(R.id.txtTime);
			convertView.setTag(holder);
		}else{
			holder = (ArticleDetailHolder) convertView.getTag();
		}
		// The position is valid while articles keeps the size that getCount reported.
		Article article = articles.get(position);

		// Listeners are replaced on every bind, so a reused row reports the position it now shows.
		holder.deleteButton.setOnClickListener(new ArticleItemClickListener(this, position));

		holder.container.setOnClickListener(new ArticleWebClickListener(this, position));

		// Each 'T' and '+' in the creation time becomes a space before display; the red font tag
		// around the id is rendered by Html.fromHtml.
		holder.titleView.setText(Html.fromHtml("id:<font color='red'>"
				+ article.getId()
				+ "</font>" + "  " + "时间:" + article.getCreateDate().replace("T", " ").replace("+", " ") + "  IP:"
				+ article.getIp()));
		holder.contentView.setText("内容:"+ article.getContent());
		holder.statusView.setText(Html.fromHtml("状态:" + article.getStatement()));
		holder.typeView.setText("板块:" + article.getTypeName());

		// An empty image string splits into one empty piece, and the check below turns that into
		// an empty grid; 'a.jpg,b.jpg' gives two images.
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
					.setOnItemClickListener(new ArticleImageClickListener(this, images));
		} else {
			// An empty adapter clears pictures left over from the article this row showed before.
			ImageGridAdapter imageAdapter = new ImageGridAdapter(context,
					new ArrayList<String>());
			holder.imageGrid.setAdapter(imageAdapter);
		}
		
		// 0 shows '否' (no) and any other value '是' (yes), for both the top and hot flags.
		holder.topView.setText(article.getIsTop() == 0 ? "否":"是");
		holder.hotView.setText(article.getIsHot() == 0 ? "否":"是");
		// Concatenating with an empty string turns the numbers into text, so setText does not
		// treat them as resource ids.
		holder.praiseView.setText(article.getPraise() + "");
		holder.commentCountView.setText(article.getCommentCount() + "");
		holder.shareCountView.setText(article.getShareCount() + "");
		holder.sortView.setText(article.getSort()+"");
		// The stored amount is multiplied by 0.01 as a double, so 100 shows as '¥1.0'.
		holder.rewardView.setText( "¥" + (double)article.getGuerdonMoney() * 0.01);
		holder.latitudeView.setText(article.getLatitude() + "");
		// This field is shown as an amount too, scaled by 0.01 like the one above.
		holder.longitudeView.setText("¥" + (double)article.getLongitude() * 0.01 );
		// Unlike the title line, these show the raw strings with no 'T' or '+' replacement.
		holder.createDateView.setText(article.getCreateDate());
		holder.auditTimeView.setText(article.getAuditTime());

		// The author is stored as a JSON string, and the block below runs only when parsing yields
		// an object.
		OAuthUser oAuthUser = JSON.parseObject(article.getUser(), OAuthUser.class);
		if (oAuthUser != null) {
			// One drawable serves as both the placeholder and the error image; 120, 120 are passed
			// as the size arguments.
			ImageLoadHelper.loadImageWithSize(holder.coverImage, oAuthUser.getHeadimgurl(), R.drawable.geek, R.drawable.geek,120, 120);

			holder.userView.setText("id:"+oAuthUser.getId()+"   " + "昵称:" + oAuthUser.getNickname());
			holder.levelView.setText(Html.fromHtml(oAuthUser.getUserLevelDecription()));
			// The registration time is shown raw here, without the replacement used for the title
			// line.
			holder.registerTimeView.setText("注册时间:"+oAuthUser.getCreateDate());

		}

		return convertView;
	}

}
