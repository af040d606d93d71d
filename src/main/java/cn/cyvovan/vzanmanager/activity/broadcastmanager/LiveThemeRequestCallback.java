package cn.cyvovan.vzanmanager.activity.broadcastmanager;

class LiveThemeRequestCallback implements com.b.a.w {
    final CreatLiveThemeNextNodeMediaActivity activity;
    private final String imageUrl;

    LiveThemeRequestCallback(CreatLiveThemeNextNodeMediaActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    /**
     * Resets the attempt for imageUrl through onCreateFailed, then dismisses the loading dialog.
     */
    @Override
    public void a(com.b.a.ac volleyError) {
        activity.onCreateFailed(imageUrl);
        activity.loadingDialog.dismiss();
    }
}
