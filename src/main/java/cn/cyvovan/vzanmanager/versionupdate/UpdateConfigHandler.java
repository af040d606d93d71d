/*
 * Turns the update XML into one UpdateInfo through SAX events. startElement records the current
 * tag, characters copies that tag's text into the matching field, and endElement clears the tag.
 * versioncode must come first because it creates the UpdateInfo. isupdate must come last because
 * its text fires the callback with whatever has been filled in so far.
 */
package cn.cyvovan.vzanmanager.versionupdate;

import android.content.Context;
import android.util.Log;

import cn.cyvovan.vzanmanager.callback.UpdateInfoCallback;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class UpdateConfigHandler extends DefaultHandler {

    //用于保存正在解析的标签名称
    private String currentElement = null;

    //存放所有的xml文件数据的版本实体对象
    private UpdateInfo info;

    private Context context;
    private UpdateInfoCallback listener;

    public UpdateConfigHandler(Context context, UpdateInfoCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    //文档开始
    @Override
    public void startDocument() {
        Log.e("s", "startDocument");


    }

    //标签开始时调用此方法（uri：命名空间，localName：无前缀标签名称，qName：标签名称，attributes：属性）
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        Log.e("s", "startElement");
        if (localName.equals("vzan")) {
            //目前没有对根标签进行处理
        }
        //记录当前标签名，在characters（解析标签具体内容的方法中用到标签的名）
        currentElement = localName;
    }

    //解析标签内的文本内容（ch：字符数组，start：从哪里开始，length：共有多长）
    @Override
    public void characters(char ch[], int start, int length) {
        // 获取到正在解析的文档中的标签名称和内容
        Log.e("s", "characters");
        if (currentElement != null) {
            // Text is used exactly as given, without trimming. For example,
            // <versioncode>12</versioncode> gives "12" and Integer.valueOf returns 12, while
            // surrounding spaces would throw NumberFormatException out to parseConfig.
            String data = new String(ch, start, length);
            if (currentElement.equals("versioncode")) {
                // Each versioncode element starts a fresh UpdateInfo, so a second one discards the
                // fields gathered before it.
                info = new UpdateInfo();
                //将版本号放在UpdateInfo里
                info.setVersionCode(Integer.valueOf(data));
            } else if (currentElement.equals("versionname")) {
                //将版本名set到info实体中放到里面
                info.setVersionName(data);
            } else if (currentElement.equals("title")) {
                info.setTitle(data);
            } else if (currentElement.equals("content")) {
                info.setContent(data);
            } else if (currentElement.equals("isupdate")) {
                info.setIsUpdate(data);
                //将解析好的信息回调出去
                if (info != null) {
                    // The listener is called once per isupdate element, on the thread that runs
                    // the parse.
                    listener.onUpdateInfo(info);
                }
            }
        }
    }

    //标签结束时调用此方法（uri：命名空间，localName：无前缀标签名称，qName：标签名称）
    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("person")) {
            //目前没有对person标签进行处理
        }
        // Clearing the tag means whitespace between elements, which characters reports after an
        // end tag, falls through untouched.
        currentElement = null;
    }
}
