/*
 * Counts one reconnect attempt on the shared static counter, then reconnects by constructing a new
 * WebSocketHelper.
 */
package cn.cyvovan.vzanmanager.websocket;

class ReconnectTask implements Runnable {
    final MessageHandler owner;

    ReconnectTask( MessageHandler owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.helper.reconnectCount++;
        new WebSocketHelper();
    }

}
