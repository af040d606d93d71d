package cn.cyvovan.vzanmanager.activity.broadcastmanager;

class EmptyErrorListener implements com.b.a.w {

    final LiveRoomActivity activity;

    EmptyErrorListener(LiveRoomActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures produce no feedback and change no state.
     */
    @Override
    public void a(com.b.a.ac error) {
    }
}
