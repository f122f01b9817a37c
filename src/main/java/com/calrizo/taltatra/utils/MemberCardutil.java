/*
 * Keeps the member search's keywords as one newline-joined preference string, moving a repeated
 * keyword to the front and trimming the list to ten.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The member search's recent keywords (newest first, at most ten), kept on this device.
 */
public class MemberCardutil {
    private static final int MAX_KEYWORDS = 10;

    public static void saveSearchKeyword(Context context, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("member_search_keywords", Context.MODE_PRIVATE);
        List<String> keywords = new ArrayList<>();
        String saved = prefs.getString("keywords", "");
        // Splitting an empty string would give one empty keyword, so it is skipped.
        if (!saved.isEmpty()) {
            keywords.addAll(Arrays.asList(saved.split("\n")));
        }
        // Removing first keeps each keyword once: saving "a" onto "b\na" gives "a\nb".
        keywords.remove(keyword);
        keywords.add(0, keyword);
        // Only the oldest keywords at the end are dropped, so at most one goes on each save.
        while (keywords.size() > MAX_KEYWORDS) {
            keywords.remove(keywords.size() - 1);
        }
        prefs.edit().putString("keywords", TextUtils.join("\n", keywords)).apply();
    }
}
