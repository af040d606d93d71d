package cn.cyvovan.vzanmanager.activity.broadcastmanager;

/**
 * On error, hands the failed activityId to onCreateFailed, then dismisses the loading dialog.
 */
class RequestFailureHandler implements com.b.a.w {
    final CreatLiveThemeNextActivity activity;
    private final String activityId;

    RequestFailureHandler(CreatLiveThemeNextActivity activity, String activityId) {
        this.activity = activity;
        this.activityId = activityId;
    }

    @Override
    public void a(com.b.a.ac error) {
        activity.onCreateFailed(activityId);
        activity.loadingDialog.dismiss();
    }
}
