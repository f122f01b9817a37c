/*
 * Stand-in for the Aisen Android framework (org.aisen.android, not served by the registry): cache keys made from strings.
 */
package org.aisen.android.common.utils;

import java.security.MessageDigest;

public class KeyGenerator {
    public static String generateMD5(String key) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(key.hashCode());
        }
    }
}
