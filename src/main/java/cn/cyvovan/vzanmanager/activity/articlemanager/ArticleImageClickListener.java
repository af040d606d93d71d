/*
 * Opens the large picture screen when an image in the modify screen's grid is tapped. It passes
 * the file paths of every entry in imageList, not just the tapped one.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyvovan.vzanmanager.entity.backgroup.ArticleImg;

import java.util.List;

class ArticleImageClickListener implements AdapterView.OnItemClickListener {
    final ArticleModifyLoadCallback parent;

    ArticleImageClickListener(ArticleModifyLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // pendingImages is cleared first so that repeated taps do not pile up paths from earlier
        // taps. It is then refilled in imageList order, one path per ArticleImg.
        parent.activity.pendingImages.clear();
        for (ArticleImg articleImg : (List<ArticleImg>) parent.activity.imageList) {
            parent.activity.pendingImages.add(articleImg.getFilepath());
        }
        // The whole path list goes under "image_list". The tapped position is not sent.
        Intent intent = new Intent(parent.activity, ArticleManagerLargePicActivity.class);
        intent.putStringArrayListExtra("image_list", parent.activity.pendingImages);
        parent.activity.startActivity(intent);
    }
}
