package cn.cyvovan.vzanmanager.callback;

import cn.cyvovan.vzanmanager.versionupdate.UpdateInfo;

/**
 * The payload type is UpdateInfo from the versionupdate package.
 */
public interface ArticleVideoCallback {
	void onArticleVideo(UpdateInfo info);
}
