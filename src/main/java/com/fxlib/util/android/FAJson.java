/*
 * Loads one JSON file from the app's assets when constructed, then looks up string values by a
 * dotted key path. If the file cannot be opened or parsed, the stack trace is printed and the
 * empty object remains, so every lookup then returns "".
 */
package com.fxlib.util.android;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

public class FAJson {
    private JSONObject mJson = new JSONObject();

    /**
     * 读取assets下的json文件
     */
    public FAJson(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            // The "\\A" delimiter makes the Scanner return the whole stream as a single token.
            mJson = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按"a.b.c"路径取字符串，取不到返回""
     */
    public String optString(String path) {
        // For "a.b.c" the loop steps into objects a and then b and reads c; a missing or
        // non-object step leaves obj null and gives "".
        String[] keys = path.split("\\.");
        JSONObject obj = mJson;
        for (int i = 0; i < keys.length - 1 && obj != null; i++) {
            obj = obj.optJSONObject(keys[i]);
        }
        return obj == null ? "" : obj.optString(keys[keys.length - 1]);
    }
}
