// Stands in for xUtils' HttpUtils: multipart POST over HttpURLConnection off the main thread, callbacks on it.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HttpUtils {
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart());
        new Thread(() -> {
            try {
                String boundary = "----" + System.currentTimeMillis();
                List<Object> body = new ArrayList<Object>();
                // Every request goes out as multipart/form-data, even with only text parameters;
                // xUtils sends text-only parameters URL-encoded and uses multipart only once a
                // file is added.
                for (Object[] part : params.parts) {
                    String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\"";
                    if (part[1] instanceof File) {
                        head += "; filename=\"" + ((File) part[1]).getName() + "\"\r\nContent-Type: application/octet-stream";
                    }
                    body.add(bytes(head + "\r\n\r\n"));
                    body.add(part[1] instanceof File ? part[1] : bytes(String.valueOf(part[1])));
                    body.add(bytes("\r\n"));
                }
                body.add(bytes("--" + boundary + "--\r\n"));
                long total = 0;
                for (Object o : body) {
                    total += o instanceof File ? ((File) o).length() : ((byte[]) o).length;
                }
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod(method.name());
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(total);
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = c.getOutputStream();
                long sent = 0;
                for (Object o : body) {
                    if (o instanceof File) {
                        InputStream in = new FileInputStream((File) o);
                        sent += copy(in, out);
                        in.close();
                        final long done = sent, all = total;
                        // Progress is reported once per finished file, not in steps while the
                        // bytes go out as in xUtils.
                        main.post(() -> callback.onLoading(all, done, true));
                    } else {
                        out.write((byte[]) o);
                        sent += ((byte[]) o).length;
                    }
                }
                out.close();
                int code = c.getResponseCode();
                InputStream in = code < 300 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                if (in != null) {
                    copy(in, text);
                    in.close();
                }
                final String result = text.toString("UTF-8");
                c.disconnect();
                if (code < 300) {
                    main.post(() -> callback.onSuccess(new ResponseInfo<String>(result)));
                } else {
                    main.post(() -> callback.onFailure(new HttpException(code + " " + result), result));
                }
            } catch (final IOException e) {
                main.post(() -> callback.onFailure(new HttpException(e.toString()), e.getMessage()));
            }
        }).start();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long n = 0;
        for (int r; (r = in.read(buffer)) != -1; n += r) {
            out.write(buffer, 0, r);
        }
        return n;
    }
}
