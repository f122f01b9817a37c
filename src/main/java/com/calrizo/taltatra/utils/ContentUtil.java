package com.calrizo.taltatra.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Text content: copying it to the clipboard, telling a web address.
 */
public class ContentUtil {
    private static final Pattern HTTP_URL = Pattern.compile("^(https?://)[^\\s]+$", Pattern.CASE_INSENSITIVE);

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    public static void copyToClipboard(Context context, String text) {
        copyToClipboard(text, context);
    }

    /** True for a whole http(s) address. */
    public static boolean isHttpUrl(String text) {
        return !TextUtils.isEmpty(text) && HTTP_URL.matcher(text).matches();
    }
}
