package cn.cyvovan.vzanmanager.activity.broadcastmanager;

/**
 * Empty: errors passed here produce no toast or state change.
 */
class SilentRecorderErrorCallback implements com.b.a.w {
    final BroadCastLetvRecorderActivity activity;

    SilentRecorderErrorCallback(BroadCastLetvRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.ac error) {
    }
}
