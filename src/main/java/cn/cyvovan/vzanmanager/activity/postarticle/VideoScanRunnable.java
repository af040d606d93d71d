/*
 * Runnable that, when run, starts the chooser's scan of sdcardPath, the same call that
 * ChooseVideoHandler makes for message 0.
 */
package cn.cyvovan.vzanmanager.activity.postarticle;

class VideoScanRunnable implements Runnable {
    final PostedArticleChooseWeChatVideo activity;

    VideoScanRunnable(PostedArticleChooseWeChatVideo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startSearch(activity.sdcardPath);
    }
}
