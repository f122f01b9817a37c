/*
 * Static string helpers that turn number arrays into strings, count regex matches and members by
 * name, check and format 11-digit mobile numbers starting with 1, and URL-encode text that is not
 * single-byte. The methods are independent, except that formatPhoneNumber only reformats input
 * that isPhoneNumber accepts.
 */
package com.calrizo.taltatra.utils;

import android.text.TextUtils;

import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.contants.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public StringUtils() {
    }

    public static String[] intArrayToStrings(int[] array) {
        if (array == null) {
            return null;
        } else {
            String[] values = new String[array.length];
            for (int i = 0; i < array.length; i++) {
                values[i] = String.valueOf(array[i]);
            }
            return values;
        }
    }

    /**
     * A null element becomes the text "null", because the Long element goes through
     * String.valueOf(Object).
     */
    public static String[] longArrayToStrings(Long[] array) {
        if (array == null) {
            return null;
        } else {
            String[] values = new String[array.length];
            for (int i = 0; i < array.length; i++) {
                values[i] = String.valueOf(array[i]);
            }
            return values;
        }
    }

    /**
     * patternstr is a regular expression, not literal text, and is matched case-insensitively.
     * find() counts non-overlapping matches, so countMatches("ab", "AbxAB") returns 2.
     */
    public static int countMatches(String patternstr, String source) {
        Pattern pattern = Pattern.compile(patternstr, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);

        int counter;
        for (counter = 0; matcher.find(); ++counter) {
            ;
        }

        return counter;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Pattern.matches needs the whole input to match: an optional "+" with digits, then 1,
            // then one of 3, 4, 5, 7 or 8, then nine more digits. "+8613812345678" passes;
            // "12812345678" fails on its second digit.
            String check = "(\\+\\d+)?1[34578]\\d{9}$";
            return Pattern.matches(check, phoneNumber);
        } else {
            return false;
        }
    }

    public static int countSameNameMembers(List<HlContactTaltatraMember> members, String name, String fromSid) {
        // 计算重名人数
        int sameNameCount = 0;
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                // name and fromSid must not be null, because equals is called on them. The member
                // whose sid equals fromSid is not counted, even if its name matches.
                if (name.equals(members.get(i).getName()) && !fromSid.equals(members.get(i).getSid())) {
                    sameNameCount++;
                }
            }
        }
        return sameNameCount;
    }

    public static int countByName(List<HlContactTaltatraMember> members, String name) {
        // 计算与搜索人名相同的人数
        int sameNameCount = 0;
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                if (name.equals(members.get(i).getName())) {
                    sameNameCount++;
                }
            }
        }
        return sameNameCount;
    }

    /**
     * 把手机号码变为3-4-4格式
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (isPhoneNumber(phoneNumber)) {
            StringBuffer sb = new StringBuffer(phoneNumber);
            // The mobile number is the last 11 digits; any "+" and country code before it stay.
            int start = phoneNumber.length() - 11;
            // The second insert is at start + 8, not start + 7, because the first dash moved the rest by one.
            // "13812345678" becomes "138-1234-5678".
            sb.insert(start + 3, "-");
            // With a prefix, "+8613812345678" gives start 3, so the dashes land at 6 and then 11,
            // giving "+86138-1234-5678".
            sb.insert(start + 8, "-");
            phoneNumber = sb.toString();
        }
        return phoneNumber;
    }

    /**
     * URL-encodes the string if it contains multi-byte characters
     */
    public static String urlEncode(String str) {
        if (!isEmpty(str)) {
            // getBytes uses the platform default charset, so a byte count that differs from the
            // char count means some character takes more than one byte. Pure ASCII text, including
            // spaces and "&", is returned unencoded.
            if (str.getBytes().length != str.length()) {
                try {
                    return URLEncoder.encode(str, Constants.CHARSET);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
                }
            }
        }
        return str;
    }

    /** A mobile number in groups, "13800000000" as "138 0000 0000"; "" for none. */
    public static String formatMobile(String mobile) {
        if (isEmpty(mobile)) {
            return "";
        }
        String digits = mobile.trim();
        // Only the trimmed length is checked, not whether the text holds digits; "+8613800000000"
        // comes back trimmed but ungrouped.
        if (digits.length() != 11) {
            return digits;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }
}
