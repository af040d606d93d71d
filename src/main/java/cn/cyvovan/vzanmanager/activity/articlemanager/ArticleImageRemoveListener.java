/*
 * Removes the image at the index the adapter reports from the modify screen's imageList, then
 * tells the adapter to redraw.
 */
package cn.cyvovan.vzanmanager.activity.articlemanager;

import cn.cyvovan.vzanmanager.callback.IndexListener;

class ArticleImageRemoveListener implements IndexListener {
    final ArticleModifyLoadCallback parent;

    ArticleImageRemoveListener(ArticleModifyLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onIndexChange(int position) {
        // position must be a valid index of imageList, or remove throws IndexOutOfBoundsException.
        parent.activity.imageList.remove(position);
        parent.activity.imageAdapter.notifyDataSetChanged();
    }
}
