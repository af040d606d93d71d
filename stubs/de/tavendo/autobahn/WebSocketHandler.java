// Stands in for autobahn's WebSocketHandler; close codes 1 normal, 2 cannot connect, 3 lost, 4 protocol, 5 internal error.
package de.tavendo.autobahn;

public class WebSocketHandler {
    public void onOpen() {
    }

    public void onClose(int code, String reason) {
    }

    public void onTextMessage(String payload) {
    }

    public void onRawTextMessage(byte[] payload) {
    }

    public void onBinaryMessage(byte[] payload) {
    }
}
