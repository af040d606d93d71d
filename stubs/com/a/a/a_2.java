// Stands in for the shrunk fastjson JSON class, handing on to com.alibaba.fastjson.JSON.
package com.a.a;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class a_2 {
    public static <T> T a(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static String a(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> List<T> b(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
