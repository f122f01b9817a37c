package com.calrizo.taltatra.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese names, for sorting and searching: Latin letters, upper case.
 */
public class PinyinUtil {
    private static Transliterator transliterator;

    private static synchronized String latin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).toUpperCase(Locale.ROOT);
    }

    /** The pinyin of each character, without spaces ("张三" gives "ZHANGSAN"). */
    public static String toPinyin(String text) {
        return latin(text).replace(" ", "");
    }

    /** The first letter of each character's pinyin ("张三" gives "ZS"). */
    public static String toInitialPinYin(String text) {
        StringBuilder initials = new StringBuilder();
        for (String syllable : latin(text).split(" ")) {
            if (!syllable.isEmpty()) {
                initials.append(syllable.charAt(0));
            }
        }
        return initials.toString();
    }
}
