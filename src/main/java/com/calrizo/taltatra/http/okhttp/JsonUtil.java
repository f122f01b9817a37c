/*
 * Parses a JSON object string with org.json into a HashMap of its top-level keys; a parse failure
 * is printed and null is returned instead of a map.
 */
package com.calrizo.taltatra.http.okhttp;

import com.alibaba.fastjson.JSONException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 转化json类
 */
public class JsonUtil {

    public static Map<String, Object> parseJsonToMap(String jsonStr)
            throws JSONException {
        Map<String, Object> map = null;
        try {
            JSONObject obj = new JSONObject(jsonStr);
            map = new HashMap<String, Object>();
            Iterator<String> it = obj.keys();
            String key = null;
            while (it.hasNext()) {
                key = it.next();
                // Values keep their org.json types, so nested objects and arrays stay JSONObject
                // or JSONArray rather than becoming maps or lists.
                map.put(key, obj.get(key));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
