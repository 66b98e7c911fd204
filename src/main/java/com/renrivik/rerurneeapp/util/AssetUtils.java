package com.renrivik.rerurneeapp.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads json assets.
 */
public class AssetUtils {

    /**
     * The asset parsed as a JSON object, or null when it is missing or not an object.
     */
    public static JSONObject loadJSONAsset(Context context, String fileName) {
        final String text = new GetJsonDataUtil().getJson(context, fileName);
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
