/*
 * Callback after a picture item is deleted; the flag separates images from media.
 */
package cn.cyvovan.vzanmanager.adapter;

/**
 * 删除图片接口
 */
public interface OnItemDeletedListener {
	void onItemDeleted(int position, boolean isImageType);
}
