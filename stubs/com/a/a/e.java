// Stands in for the shrunk fastjson JSONObject, on com.alibaba.fastjson.JSONObject.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class e extends JSONObject {
    private e(JSONObject object) {
        super(object);
    }

    public static e b(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new e(object);
    }

    public String c(String key) {
        return getString(key);
    }
}
