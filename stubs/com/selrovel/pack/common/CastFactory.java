package com.selrovel.pack.common;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Stand-in for the IM transport's payload formats (its gateway can't be had): every format name
 * gives JSON; the arguments of a call travel as one JSON array.
 */
public class CastFactory {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson GSON = new Gson();

    private static final Cast JSON = new Cast() {
        @Override
        public Object cast(byte[] data, Type type) {
            return data == null || data.length == 0 ? null : GSON.fromJson(new String(data, UTF8), type);
        }

        @Override
        public Object[] cast(byte[] data, Type[] types) {
            JsonArray array = new JsonParser().parse(new String(data, UTF8)).getAsJsonArray();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length && i < array.size(); i++) {
                values[i] = GSON.fromJson(array.get(i), types[i]);
            }
            return values;
        }

        @Override
        public byte[] pack(Object value) {
            return GSON.toJson(value).getBytes(UTF8);
        }
    };

    public static Cast getCast(String name) {
        return JSON;
    }
}
