// Stand-in for the servers the app calls (www.site.example, api.live.example, www.forum.example, the
// WebSocket msg.example, ...): one small loopback server reached as the JVM's HTTP proxy, with its
// state in memory, seeded from the stubs/standin/seed*.json files. Each endpoint does the real operation; the
// pictures its state names are served too (an upload as it was sent).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StandInServer {

    public interface Route {
        Object handle(Request r) throws Exception;
    }

    public static class Request {
        public String method, host, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        public int i(String k) {
            return p(k).isEmpty() ? 0 : Integer.parseInt(p(k));
        }
    }

    private static StandInServer running;
    public final JSONObject db = new JSONObject();
    private final File dir;
    public final Map<String, byte[]> stored = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final ServerSocket socket;
    private final Push push;
    public final int port;

    /** Starts the server once per JVM and points HttpURLConnection at it. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer(new File("stubs/standin"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(running.port));
        }
        return running;
    }

    StandInServer(File dir) throws Exception {
        this.dir = dir;
        reset();
        Routes.install(this);
        push = new Push();
        push.start();
        push.started.await();
        socket = new ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        port = socket.getLocalPort();
        Thread t = new Thread(this::acceptLoop, "stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Puts the state back to the seed files, and the answers back to the standard ones. */
    public synchronized void reset() throws Exception {
        db.clear();
        stored.clear();
        if (push != null) for (WebSocket c : push.getConnections()) c.close();
        for (File seed : dir.listFiles((d, name) -> name.startsWith("seed") && name.endsWith(".json")))
            db.putAll(JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
        Routes.install(this); // an answer a test set gives way to the standard one
    }

    /** host is matched exactly, the path without case; a route ending in "/*" takes one more segment. */
    public void route(String hostAndPath, Route r) {
        routes.put(hostAndPath.toLowerCase(), r);
    }

    public JSONArray table(String name) {
        return db.getJSONArray(name);
    }

    public JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(value).equals(row.getString(key))) return row;
        }
        return null;
    }

    public int nextId(String table) {
        int max = 0;
        for (Object o : table(table)) max = Math.max(max, ((JSONObject) o).getIntValue("Id"));
        return max + 1;
    }

    /** The open WebSocket connections. */
    public java.util.Collection<WebSocket> pushClients() {
        return push.getConnections();
    }

    /** Sends a text frame to every connected WebSocket client. */
    public void push(String text) {
        push.broadcast(text);
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket c = s) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b, n = 0;
            // The head is read one byte at a time until four line-break bytes in a row, so the
            // body bytes that follow stay unread in the stream for the Content-Length read below.
            while (n < 4 && (b = in.read()) >= 0) {
                head.write(b);
                n = (b == '\r' || b == '\n') ? n + 1 : 0;
            }
            String[] lines = head.toString("UTF-8").split("\r\n");
            String[] first = lines[0].split(" ");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int k = lines[i].indexOf(':');
                if (k > 0) headers.put(lines[i].substring(0, k).trim().toLowerCase(), lines[i].substring(k + 1).trim());
            }
            if ("CONNECT".equals(first[0]) || "websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                tunnel(c, "CONNECT".equals(first[0]) ? null : head.toByteArray());
                return;
            }
            // The body is read only by Content-Length. A request sent with Transfer-Encoding:
            // chunked, which a standard HTTP/1.1 server decodes, gets an empty body here.
            byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
            for (int off = 0, r; off < body.length && (r = in.read(body, off, body.length - off)) > 0; off += r) ;
            URI uri = new URI(first[1]);
            Request req = new Request();
            req.method = first[0];
            req.host = uri.getHost() != null ? uri.getHost() : headers.getOrDefault("host", "").replaceAll(":.*", "");
            req.path = uri.getRawPath();
            form(req, uri.getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) Multipart.parse(req, body, type.substring(type.indexOf("boundary=") + 9));
            else form(req, new String(body, StandardCharsets.UTF_8));
            answer(c.getOutputStream(), dispatch(req));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object dispatch(Request req) throws Exception {
        String key = (req.host + req.path).toLowerCase();
        Route r = routes.get(key);
        if (r == null) r = routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*");
        if (r == null) {
            byte[] file = stored.get(req.host + req.path);
            if (file != null) return file;
            String url = "http://" + req.host + req.path;
            if (url.matches(".*\\.(png|jpg)") && db.toJSONString().contains('"' + url + '"')) return picture(url);
            return req.path.endsWith(".xml") || req.path.endsWith(".apk") ? null : "<html><body>" + req.host + req.path + "</body></html>";
        }
        return r.handle(req);
    }

    /** A picture the state names (a seeded avatar, logo or article picture): one square in a colour taken from its URL. */
    private static byte[] picture(String url) throws Exception {
        int h = url.hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((h & 0xfff) / 4096f, 0.3f + (h >>> 12 & 0xff) / 512f, 0.6f + (h >>> 20 & 0xff) / 1024f));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private static void answer(OutputStream out, Object result) throws Exception {
        byte[] body = result instanceof byte[] ? (byte[]) result
                : result == null ? new byte[0] : String.valueOf(result).getBytes(StandardCharsets.UTF_8);
        String type = result instanceof JSONObject ? "application/json; charset=utf-8"
                : result instanceof byte[] ? "application/octet-stream" : String.valueOf(result).startsWith("<?xml") ? "text/xml; charset=utf-8" : "text/html; charset=utf-8";
        String status = result == null ? "404 Not Found" : "200 OK";
        // Every answer carries Connection: close, and the socket closes after this one exchange. A
        // standard HTTP/1.1 server would keep the connection open for further requests.
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static void form(Request req, String query) throws Exception {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int k = pair.indexOf('=');
            if (k > 0) req.params.put(URLDecoder.decode(pair.substring(0, k), "UTF-8"), URLDecoder.decode(pair.substring(k + 1), "UTF-8"));
        }
    }

    private void tunnel(Socket c, byte[] head) throws Exception {
        try (Socket ws = new Socket("127.0.0.1", push.getPort())) {
            // A CONNECT request never reaches the host:port it names. Every tunnel goes to the
            // local WebSocket server, unlike a real proxy, which connects to the requested target.
            if (head == null) c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            else ws.getOutputStream().write(head);
            Thread up = new Thread(() -> pipe(c, ws));
            up.setDaemon(true);
            up.start();
            pipe(ws, c);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = from.getInputStream().read(buf)) > 0; ) to.getOutputStream().write(buf, 0, n);
        } catch (Exception ignored) {
        }
    }

    /** The WebSocket side: on open it sends the user's counts ("初始化"), as the push service does. */
    private class Push extends WebSocketServer {
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);

        Push() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.send(Routes.initMessage(StandInServer.this, handshake.getResourceDescriptor()));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
