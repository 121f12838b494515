/*
 * Reads a whole asset file as one UTF-8 string; the \A delimiter matches only the start of input,
 * so next() returns everything.
 */
package com.ixnetia.initmanager.Utils;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Scanner;

public class GetJsonDataUtil {

    private static final String TAG = "GetJsonDataUtil";

    /**
     * 读取assets中的文件内容
     */
    public static String getJson(Context context, String fileName) {
        try {
            return new Scanner(context.getAssets().open(fileName), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            Log.d(TAG, "读取配置文件失败：" + fileName, e);
            // A missing or unreadable asset gives an empty string instead of an exception.
            return "";
        }
    }
}
