package com.calrizo.taltatra.widget.emojitextview;

/**
 * One emotion of the emoji panel: its key as typed into the text, such as "[微笑]", and its picture's bytes.
 */
public class Emotion {
    private final String key;
    private final byte[] data;

    public Emotion(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public byte[] getData() {
        return data;
    }
}
