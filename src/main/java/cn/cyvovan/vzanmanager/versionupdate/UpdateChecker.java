/*
 * Fetches the update configuration XML over HTTP and parses it with SAX, passing the result to an
 * UpdateInfoCallback through UpdateConfigHandler. Both steps run synchronously on the calling
 * thread, so callers must stay off the main thread.
 */
package cn.cyvovan.vzanmanager.versionupdate;

import android.content.Context;

import cn.cyvovan.vzanmanager.callback.UpdateInfoCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 解析xml
 */
public class UpdateChecker {

    /**
     * 获取到升级配置的XML文件，解析成实体对象
     */
    public static void fetchConfig(Context context, UpdateInfoCallback listener) throws IOException {

        URL url = new URL("http://www.forum.example/updateconfig.xml");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The connect timeout is 5 * 1000 = 5000 ms. Connection failures reach the caller as
        // IOException instead of being caught here.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        parseConfig(inStream, context, listener);
    }

    /**
     * 解析XML输入流，解析结果通过回调返回
     */
    public static void parseConfig(InputStream inputStream, Context context, UpdateInfoCallback listener) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes SAX fill in localName, which the handler compares against;
            // without it, localName can be empty.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            UpdateConfigHandler handler = new UpdateConfigHandler(context, listener);
            parser.parse(inputStream, handler);
            inputStream.close();
        } catch (Exception e) {
            // Any parse or read failure, including a non-numeric versioncode, ends here with a
            // stack trace and no callback.
            e.printStackTrace();
        }
    }

}
