// Stands in for autobahn's WebSocketConnection on the Java-WebSocket client; handler on the main thread, socket to http.proxyHost if set.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

public class WebSocketConnection {
    /**
     * Only connect exists; autobahn's connection also has sendTextMessage, disconnect and
     * isConnected, so nothing can be sent or closed through this stub.
     */
    public void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        final Handler main = new Handler(Looper.getMainLooper());
        WebSocketClient client;
        try {
            client = new WebSocketClient(new URI(wsUri)) {
                boolean opened;

                public void onOpen(ServerHandshake handshake) {
                    opened = true;
                    main.post(() -> handler.onOpen());
                }

                public void onMessage(String text) {
                    main.post(() -> handler.onTextMessage(text));
                }

                public void onMessage(ByteBuffer bytes) {
                    byte[] data = new byte[bytes.remaining()];
                    bytes.get(data);
                    main.post(() -> handler.onBinaryMessage(data));
                }

                public void onClose(int code, String reason, boolean remote) {
                    int c = !opened ? 2 : code == 1000 || code == 1001 ? 1 : code == 1006 ? 3 : code == 1002 ? 4 : 5;
                    main.post(() -> handler.onClose(c, reason));
                }

                public void onError(Exception e) {
                }
            };
        } catch (URISyntaxException e) {
            throw new WebSocketException(e.getMessage());
        }
        final String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) {
            client.setDnsResolver(uri -> InetAddress.getByName(proxyHost));
            client.setSocket(new Socket() {
                public void connect(SocketAddress address, int timeout) throws IOException {
                    int port = Integer.getInteger("http.proxyPort", 80);
                    super.connect(new InetSocketAddress(((InetSocketAddress) address).getAddress(), port), timeout);
                }
            });
        }
        client.connect();
    }
}
