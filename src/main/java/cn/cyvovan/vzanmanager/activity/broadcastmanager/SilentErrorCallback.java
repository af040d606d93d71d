package cn.cyvovan.vzanmanager.activity.broadcastmanager;

/**
 * Empty: an error passed here gives no feedback and changes nothing.
 */
class SilentErrorCallback implements com.b.a.w {
    final LiveThemeInfoActivity activity;

    SilentErrorCallback(LiveThemeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.ac error) {
    }
}
