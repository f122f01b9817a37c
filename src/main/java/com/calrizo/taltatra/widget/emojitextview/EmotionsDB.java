package com.calrizo.taltatra.widget.emojitextview;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emotions' pictures by key ("[微笑]"), read from the assets folder "emotions" (one picture a file, named
 * by its key and an extension). The app's pictures are not in this build, so the table is empty here.
 */
public class EmotionsDB {
    private static final Map<String, byte[]> EMOTIONS = new LinkedHashMap<>();

    public static synchronized void init(Context context) {
        if (!EMOTIONS.isEmpty()) {
            return;
        }
        try {
            String[] names = context.getAssets().list("emotions");
            for (String name : names == null ? new String[0] : names) {
                try (InputStream in = context.getAssets().open("emotions/" + name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    EMOTIONS.put(name.substring(0, name.lastIndexOf('.')), out.toByteArray());
                }
            }
        } catch (Exception ignored) {
        }
    }

    /** The picture of the emotion whose key is key, or null when key is no emotion. */
    public static synchronized byte[] getEmotion(String key) {
        return EMOTIONS.get(key);
    }

    public static synchronized List<Emotion> getEmotions() {
        List<Emotion> list = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : EMOTIONS.entrySet()) {
            list.add(new Emotion(e.getKey(), e.getValue()));
        }
        return list;
    }
}
