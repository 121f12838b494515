/*
 * Parses JSON object text and returns the value under one key as a string.
 */
package com.ixnetia.initmanager.Utils;

import com.google.gson.JsonParser;

public class GsonUtils {

    /**
     * 取出json对象中key对应的值
     */
    public static String getValue(String json, String key) {
        return JsonParser.parseString(json).getAsJsonObject().get(key).getAsString();
    }
}
