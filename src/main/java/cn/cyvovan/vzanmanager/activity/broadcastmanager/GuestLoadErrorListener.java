package cn.cyvovan.vzanmanager.activity.broadcastmanager;

class GuestLoadErrorListener implements com.b.a.w {

    final LiveGuestThemeActivity activity;

    GuestLoadErrorListener(LiveGuestThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.ac error) {
        // Only closes the loading dialog. The guest list keeps its current contents.
        activity.loadingDialog.dismiss();
    }
}
