/*
 * Helpers for building service paths from classes, hex MD5 digests, and JSON round trips for the
 * header and extras maps stored as database text. The JSON writers return null for a null or empty
 * map and the readers return null for an empty string, so an empty map is stored and read back as
 * null rather than as an empty object. Parse errors are printed, and whatever was read before the
 * error is still returned.
 */
package com.alibaba.wukong.sync;

import android.text.TextUtils;

import com.selrovel.pack.common.Cast;
import com.selrovel.pack.common.CastFactory;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Utils for string process and json transform for packaged send data
 */
public class SyncUtils {
    /** build method path
     * @param cls SyncService class
     * @param method method name
     * @return method path
     */
    public static String buildPath(Class<?> cls, String method) {
        // Example: OrderService with method create gives /r/Order/create; the text after the last
        // Service is dropped too, so MyServiceImpl gives /r/My/create.
        if (cls == null || TextUtils.isEmpty(method)) {
            return null;
        }
        String name = cls.getSimpleName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        int index = name.lastIndexOf("Service");
        if (index != -1) {
            name = name.substring(0, index);
        }
        return "/r/" + name + "/" + method;
    }

    /** convert headers to json string
     * @param headers network request headers
     * @return headers string
     */
    public static String headersToJson(Map<String, List<String>> headers) {
        if (headers != null && !headers.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                    String key = entry.getKey();
                    List<String> value = entry.getValue();
                    // Entries with an empty key or an empty value list are skipped, so each kept
                    // header becomes a JSON array of its values.
                    if (!TextUtils.isEmpty(key) && value != null && !value.isEmpty()) {
                        jsonObject.put(key, new JSONArray(value));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
        return null;
    }
    /** md5 string
     * @param data need calc
     * @return md5 string
     */
    public static String md5(byte[] data) {
        // A null input gives null; otherwise the 16-byte digest becomes a 32-character lowercase
        // hex string, and a missing MD5 algorithm is raised as an unchecked error.
        if (data == null) {
            return null;
        }
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] digest = m.digest(data);
            return bytesToHex(digest);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Security exception", e);
        }
    }
    private static List<String> toStringList(JSONArray array) {
        if (array == null) {
            return null;
        }
        int size = array.length();
        List<String> list = new ArrayList<String>(size);
        for (int i = 0; i < size; ++i) {
            // Every element is turned into text, so the list keeps the array's length and order.
            list.add(array.optString(i));
        }
        return list;
    }
    /** Decode send data payload to method parameters of SyncService
     * @param payload network packaged send data
     * @param parameterTypes method parameters type
     * @return method parameter array
     */
    public static Object[] decodePayload(byte[] payload, Type[] parameterTypes) {
        // Decoded with the same p cast the requests are sent with; a failure is printed and null
        // is returned instead of throwing, so listeners can receive null args.
        Cast cast = CastFactory.getCast("p");
        Object[] args = null;
        try {
            args = cast.cast(payload, parameterTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return args;
    }

    /** convert map to json string
     * @param map kv
     * @return json string
     */
    public static <K, V> String mapToJson(Map<K, V> map) {
        if (map != null && !map.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (Map.Entry<K, V> entry : map.entrySet()) {
                    K key = entry.getKey();
                    if (key != null) {
                        // Keys are stored by their toString and a null key is skipped; parseMap
                        // later reads every value back as a string.
                        jsonObject.put(key.toString(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
        return null;
    }

    private static String bytesToHex(final byte[] bytes) {
        // Empty input gives null rather than an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        final StringBuilder sb = new StringBuilder(bytes.length << 1);
        for (final byte b : bytes) {
            final int v = b & 0xFF;
            // Each byte gives two characters, so values below 16 get a leading zero: 0x0A becomes
            // 0a, not a.
            if (v < 16) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
    /** convert json string to headers
     * @param json headers
     * @return map
     */
    public static Map<String, List<String>> parseHeaders(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, List<String>> map = new HashMap<String, List<String>>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // getJSONArray throws when a value is not an array, which ends the loop; keys read
                // before that stay in the returned map.
                List<String> value = toStringList(jsonObject.getJSONArray(key));
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    /** convert json string to map
     * @param json json string
     * @return map
     */
    public static Map<String, String> parseMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // As in parseHeaders, a failing key stops the loop and the partly filled map is
                // still returned.
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
