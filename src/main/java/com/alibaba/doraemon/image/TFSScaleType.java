package com.alibaba.doraemon.image;

/**
 * How a TFS image is cut to a size: the text is the suffix after "WxH" in the url and in
 * TFSImageConfigMap entries ("xz" crops, no suffix zooms).
 */
public enum TFSScaleType {

    zoom(""),
    crop_zoom("xz"),
    /** zoom to the nearest configured size */
    fixed_zoom("");

    private final String mText;

    TFSScaleType(String text) {
        mText = text;
    }

    public static TFSScaleType buildScaleType(String text) {
        return crop_zoom.mText.equals(text) ? crop_zoom : zoom;
    }

    @Override
    public String toString() {
        return mText;
    }
}
