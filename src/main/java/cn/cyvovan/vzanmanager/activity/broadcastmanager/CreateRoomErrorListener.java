package cn.cyvovan.vzanmanager.activity.broadcastmanager;

class CreateRoomErrorListener implements com.b.a.w {

    final CreatLiveingRoomActivity activity;

    CreateRoomErrorListener(CreatLiveingRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Re-enables the submit button and restores its label so the user can submit again.
     */
    @Override
    public void a(com.b.a.ac error) {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("创建直播间");
    }
}
