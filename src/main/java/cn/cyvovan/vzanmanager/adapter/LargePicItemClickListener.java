/*
 * Item click listener for an article's image grid. It opens ArticleManagerLargePicActivity with
 * the whole image list, stored under the extra key image_list.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerLargePicActivity;

import java.util.ArrayList;

class LargePicItemClickListener implements AdapterView.OnItemClickListener {

	final ArticleAdapter outer;
	
	private final ArrayList	imageList;

	LargePicItemClickListener(ArticleAdapter articleAdapter, ArrayList imageList) {
		this.outer = articleAdapter;
		this.imageList = imageList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is not passed on, so the activity receives only the list.
		Intent intent = new Intent(outer.context, ArticleManagerLargePicActivity.class);
		intent.putStringArrayListExtra("image_list", imageList);
		outer.context.startActivity(intent);

	}

}
