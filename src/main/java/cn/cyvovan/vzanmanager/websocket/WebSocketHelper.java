/*
 * Opens a WebSocket connection and turns incoming messages into broadcasts with action
 * cn.cyvovan.vzanmanager.PersonalCenterMsg. Construction replaces the static connection, loads the
 * vibrator and the R.raw.message sound when setContext has supplied a Context, and connects at
 * once. MessageHandler then calls parseMessage and one of the three notify methods. Connection,
 * context, media player, vibrator and reconnectCount are static, so every instance, including
 * those ReconnectTask creates, shares and overwrites them. Each broadcast carries msgRelateType,
 * msgCount, receiveMsgType, and the message re-serialised as JSON in msg.
 */
package cn.cyvovan.vzanmanager.websocket;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import cn.cyvovan.vzanmanager.R;
import cn.cyvovan.vzanmanager.entity.SocketMessages;
import cn.cyvovan.vzanmanager.utils.LogUtils;
import cn.cyvovan.vzanmanager.utils.PreferencesHelper;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;
import com.alibaba.fastjson.JSON;

public class WebSocketHelper {
    public static String statusMessage = "";
    public static String lastStatus = "";
    public static WebSocketConnection connection = null;
    private static Context context = null;
    String logTag = "com.cyvovan.websocket.WebSocketHelp";
    static MediaPlayer mediaPlayer;
    static Vibrator vibrator ;
    private WebSocketHandler handler = new MessageHandler(this);

    /**
     * Static so it survives the new instance that each reconnect creates; MessageHandler zeroes it
     * on open and ReconnectTask raises it.
     */
    static int reconnectCount = 0;

    public WebSocketHelper() {
        connection = new WebSocketConnection();
        // setContext must run before construction: the sound and vibrator here, the
        // PreferencesHelper.getUid call in connect and every sendBroadcast all read the static
        // context.
        if(context!=null){
            vibrator =  (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            mediaPlayer = MediaPlayer.create(context, R.raw.message);
            mediaPlayer.setLooping(false);
        }
        connect();
    }

    /**
     * fastjson maps the payload's fields onto SocketMessages; malformed JSON throws out of
     * onTextMessage.
     */
    SocketMessages parseMessage(String payload) {
        return JSON
                .parseObject(payload,SocketMessages.class);
    }

    private void connect() {
        try {
            // The value from PreferencesHelper.getUid is concatenated into the URL without
            // encoding.
            String url="ws://msg.example:2188/refs=VZAPP&uid="+ PreferencesHelper.getUid(context)+"&siteid=123";
            LogUtils.logDebug("url",url);
            // Failures reported later reach MessageHandler.onClose; a WebSocketException thrown by
            // connect itself is only logged, and no reconnect is scheduled for it.
            connection.connect(url, handler);

        } catch (WebSocketException e) {
            Log.e("WebSocketHelp.java", e.getMessage());
        }
    }

    public static void setContext(Context c) {
        context = c;
    }

    void showUnreadNotification(SocketMessages message){
        try {
            // msg is a comma-separated list of counts that are summed, so "2,0,3" gives 5. A
            // non-numeric part throws, and the catch logs it and drops the whole notification.
            String[] counts=message.getMsg().split(",");
            int count=0;
            for(int i=0;i<counts.length;i++){
                count+=Integer.valueOf(counts[i]);
            }
            LogUtils.logDebug("url","未读消息:"+count);

            // A total of zero sends nothing; this broadcast sets msgRelateType and receiveMsgType
            // to 0 and msgCount to the summed total.
            if(count>0){
                Intent broadIntent = new Intent("cn.cyvovan.vzanmanager.PersonalCenterMsg");
                broadIntent.putExtra("msgRelateType",
                        0);
                broadIntent.putExtra("msgCount", count);
                broadIntent.putExtra("receiveMsgType",
                        0);
                broadIntent.putExtra("msg", JSON.toJSONString(message));
                context.sendBroadcast(broadIntent);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * MsgType must parse as an integer; otherwise the exception is logged and no broadcast goes
     * out.
     */
    final void notifyNewMessage(SocketMessages message) {
        try {
            Intent broadIntent = new Intent("cn.cyvovan.vzanmanager.PersonalCenterMsg");
            broadIntent.putExtra("msgRelateType",
                    0);
            // Each pushed message counts as one, and receiveMsgType is taken from the message's
            // MsgType.
            broadIntent.putExtra("msgCount", 1);
            broadIntent.putExtra("receiveMsgType",
                    Integer.valueOf(message.getMsgType()));
            broadIntent.putExtra("msg", JSON.toJSONString(message));
            context.sendBroadcast(broadIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void notifyForumUpdate(SocketMessages message) {
        try {
            Intent broadIntent = new Intent("cn.cyvovan.vzanmanager.PersonalCenterMsg");
            // msgRelateType 1 with the fixed receiveMsgType 999 sets this broadcast apart from the
            // other two, which both use msgRelateType 0.
            broadIntent.putExtra("msgRelateType",
                    1);
            broadIntent.putExtra("msgCount", 1);
            broadIntent.putExtra("receiveMsgType", 999);
            broadIntent.putExtra("msg", JSON.toJSONString(message));
            context.sendBroadcast(broadIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
