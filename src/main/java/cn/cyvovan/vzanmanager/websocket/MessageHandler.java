/*
 * Receives the WebSocket callbacks for one WebSocketHelper and routes them back to it. Text
 * payloads are parsed and dispatched by type, and an open resets the shared reconnect counter.
 * Close codes 2 and 5 schedule a ReconnectTask after 8000 ms while fewer than ten attempts have
 * been counted.
 */
package cn.cyvovan.vzanmanager.websocket;

import android.os.Handler;
import android.util.Log;

import cn.cyvovan.vzanmanager.entity.SocketMessages;
import cn.cyvovan.vzanmanager.utils.LogUtils;

import de.tavendo.autobahn.WebSocketHandler;

class MessageHandler extends WebSocketHandler {

    final WebSocketHelper helper;

    MessageHandler(WebSocketHelper helper){
        this.helper = helper;
    }

    @Override
    public void onOpen() {
        //websocket连接成功
        helper.reconnectCount = 0;
    }

    @Override
    public void onTextMessage(String payload) {
        LogUtils.logDebug("接收到的消息", payload);
        SocketMessages message = helper.parseMessage(payload);
        LogUtils.logDebug("message", message.toString());
        // Types other than these three are logged and then dropped; a message whose type is null
        // throws here.
        if (message.getType().equals("初始化"))
            helper.showUnreadNotification(message);
        else if (message.getType().equals("消息推送"))
            helper.notifyNewMessage(message);
        else if (message.getType().equals("论坛动态"))
            helper.notifyForumUpdate(message);
    }

    @Override
    public void onRawTextMessage(byte[] payload) {
        Log.w(helper.logTag, "onRawTextMessage size=" + payload.length);
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
        Log.w(helper.logTag, "onBinaryMessage size=" + payload.length);
    }

    @Override
    public void onClose(int code, String reason) {
        if (code == 2 || code == 5){
            //定时重连接
            if(helper.reconnectCount<10){
                // new Handler() attaches to the calling thread's Looper, so the delayed reconnect
                // runs on that same thread.
                Handler reconnectHandler=new Handler();
                reconnectHandler.postDelayed(new ReconnectTask(this), 8000);
            }

        }
    }

}
