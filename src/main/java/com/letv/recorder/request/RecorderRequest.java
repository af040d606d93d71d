/*
 * Signs and sends requests to a live-streaming API and turns its JSON into RecorderInfo objects.
 * Public calls queue tasks on requestQueue, or start a thread for the online count. The
 * package-private helpers do the HTTP work, and handleResponse routes each status to a success
 * step, a retry step or the caller's onFailed. One retry counter is shared by every request on an
 * instance. sign alters the map it receives, so each request needs a fresh TreeMap.
 */
package com.letv.recorder.request;

import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

// 乐视云直播接口: 签名请求, 机位信息, 在线人数
public final class RecorderRequest {
    static final String apiUrl = "http://api.open.letvcloud.com/live/execute";
    static String machineInfoUrl = "http://api.open.letvcloud.com/live/machine/info";
    static String machineStateUrl = "http://api.open.letvcloud.com/live/machine/state";
    public static String onlineCountParam;
    static int onlineCountRetries;
    /**
     * Tasks run through this queue; success handlers stop delivering results once it no longer
     * accepts.
     */
    final RequestQueue requestQueue = new RequestQueue();
    /**
     * Records the thread that constructed this instance.
     */
    final Thread lifecycle = Thread.currentThread();
    private final String userId;
    private final String secretKey;
    /**
     * Shared by all requests on this instance and reset only by a 200.
     */
    private int retries;

    public RecorderRequest(String userId, String secretKey) {
        this.userId = userId;
        this.secretKey = secretKey;
    }

    // 取 token 后请求机位信息, 结果为 RecorderInfo
    public void machineInfoRequest(String activityId, RequestCallback callback) {
        // The token fetch runs first; TokenFetchCallback carries the activity id and the caller's
        // callback on to the next step.
        requestQueue.add(new TokenTask(this, activityId, new TokenFetchCallback(this, activityId, callback)));
    }

    // 机位状态, 结果为 RecorderInfo
    public void statusRequest(String activityId, RequestCallback callback) {
        requestQueue.add(new StatusTask(this, activityId, callback));
    }

    public void onlineCountRequest(String activityId, RequestCallback callback) {
        // Runs on its own thread instead of the queue.
        new Thread(new OnlineCountTask(this, activityId, callback)).start();
    }

    /**
     * A 200 resets the counter and runs success. A 5xx retries while the counter, tested before
     * the increment, is below 3, so there are at most three retries. Any other status, or a fourth
     * 5xx, goes to onFailed with the body. For example, 503 four times gives three retries, then
     * onFailed(503, body). Because only a 200 resets the counter, later 5xx replies fail at once
     * until some request succeeds.
     */
    void handleResponse(int code, String response, JsonResultHandler success, RetryHandler retry,
                        RequestCallback callback) throws JSONException {
        if (code == 200) {
            retries = 0;
            success.handle();
        } else if (code >= 500 && retries++ < 3) {
            retry.retry();
        } else if (callback != null) {
            callback.onFailed(code, response);
        }
    }

    Map apiRequest(TreeMap params) throws IOException {
        // Signed GET with the parameters in the query string.
        return httpGetRequest(apiUrl + "?" + query(sign(params)));
    }

    Map sendRequest(TreeMap params) throws IOException {
        // Sends the same signed parameters as a POST form body.
        return http(apiUrl, query(sign(params)));
    }

    Map httpGetRequest(String url) throws IOException {
        // Unsigned GET for a complete URL.
        return http(url, null);
    }

    private TreeMap sign(TreeMap params) throws IOException {
        // Adds userid and timestamp before hashing, so both are signed; the caller's map is
        // changed in place.
        params.put("userid", userId);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sb = new StringBuilder();
        // TreeMap iterates keys in ascending order, so {activityId=42} yields
        // "activityId42timestamp<ms>userid<id>" followed by the secret key.
        for (Object key : params.keySet()) {
            sb.append(key).append(params.get(key));
        }
        sb.append(secretKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            // Added after hashing, so sign itself is not part of the signed string.
            params.put("sign", hex.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            // Wrapped so callers handle one exception type; an unsupported encoding is already an
            // IOException.
            throw new IOException(e);
        }
        return params;
    }

    private static String query(TreeMap params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object key : params.keySet()) {
            // Values are URL-encoded and keys are not: {a=x y, b=1} gives "a=x+y&b=1".
            sb.append(sb.length() == 0 ? "" : "&").append(key).append('=')
                    .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
        }
        return sb.toString();
    }

    // 返回 code (字符串) 与 response (响应体)
    private static Map http(String url, String form) throws IOException {
        // Records the last requested URL in a field shared by all callers.
        LeLog.url = url;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        // Enabling output turns the request into a POST with the form as its body.
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        int code = conn.getResponseCode();
        // Codes of 400 and above are read from the error stream, which can be null and then leaves
        // the body empty.
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            in.close();
        }
        conn.disconnect();
        Map result = new HashMap();
        // Both values are strings, for example code "503".
        result.put("code", String.valueOf(code));
        result.put("response", body.toString("UTF-8"));
        return result;
    }

    static RecorderInfo parseRecorderInfo(String json) throws JSONException {
        return info(new JSONObject(json));
    }

    static ArrayList parseActivityList(String json) throws JSONException {
        // The response must be a top-level JSON array of objects.
        JSONArray rows = new JSONArray(json);
        ArrayList list = new ArrayList();
        for (int i = 0; i < rows.length(); i++) {
            list.add(info(rows.getJSONObject(i)));
        }
        return list;
    }

    private static RecorderInfo info(JSONObject o) throws JSONException {
        RecorderInfo info = new RecorderInfo();
        // A missing number reads as 0, a missing livesInfos as an empty list and a missing pushUrl
        // as an empty string; each livesInfos entry must be an object.
        info.activityState = o.optInt("activityState");
        info.needRecord = o.optInt("needRecord");
        info.endTime = o.optLong("endTime");
        JSONArray lives = o.optJSONArray("livesInfos");
        for (int i = 0; lives != null && i < lives.length(); i++) {
            JSONObject l = lives.getJSONObject(i);
            LivesInfo live = new LivesInfo();
            live.status = l.optInt("status");
            live.machine = l.optInt("machine");
            live.pushUrl = l.optString("pushUrl");
            info.livesInfos.add(live);
        }
        return info;
    }
}
