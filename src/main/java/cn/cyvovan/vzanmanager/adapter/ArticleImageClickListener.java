/*
 * Grid item handler that opens the large-picture screen for one article's images, using the detail
 * adapter's context.
 */
package cn.cyvovan.vzanmanager.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.activity.articlemanager.ArticleManagerLargePicActivity;

import java.util.ArrayList;

class ArticleImageClickListener implements AdapterView.OnItemClickListener {
	private final ArrayList imageList;
	final ArticleDetailAdapter outer;
	ArticleImageClickListener(ArticleDetailAdapter articleDetailAdapter, ArrayList list) {
		outer = articleDetailAdapter;
		imageList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(outer.context, ArticleManagerLargePicActivity.class);
		// The whole list goes into the intent under 'image_list'. The tapped position is not
		// passed, so this code gives the screen no starting index.
		intent.putStringArrayListExtra("image_list", imageList);
		outer.context.startActivity(intent);
	}
}
