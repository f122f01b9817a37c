/*
 * Gives conversions that fall back to a default instead of throwing: unboxers and parsers return 0
 * or false, md5 returns lowercase hex or null, and the JSON pair turns a string map into object
 * text and back.
 */
package com.alibaba.wukong.im.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Null-safe unboxing, md5 names, string-map JSON and local-path checks for the IM library.
 */
public class Utils {

    public static long longValue(Long value) {
        return value == null ? 0L : value;
    }

    public static int intValue(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean booleanValue(Boolean value) {
        return value != null && value;
    }

    /**
     * Null, empty or non-numeric text gives 0, as does a value past the int range; for example
     * "12a" gives 0.
     */
    public static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String md5(String text) {
        // The bytes come from the platform default charset, so the hash of non-ASCII text depends
        // on that charset.
        return text == null ? null : md5(text.getBytes());
    }

    public static String md5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Each digest byte is masked to 0..255 and written as two lowercase hex digits, so
                // the 16-byte MD5 digest gives 32 characters; for example byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Map<String, String> map) {
        return map == null ? null : new JSONObject(map).toString();
    }

    public static Map<String, String> fromJson(String json) {
        // Null or empty text gives null, and so does text that is not a JSON object.
        if (json == null || json.length() == 0) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Any non-string value is stored as its optString text, so numbers and nested
                // objects come back as strings.
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }

    /** a file path or file url, not yet uploaded */
    public static boolean isLocalUrl(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file:"));
    }
}
