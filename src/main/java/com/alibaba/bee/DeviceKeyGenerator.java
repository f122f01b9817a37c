/*
 * Derives the database password from device build properties. It joins model, CPU ABI, board,
 * hardware and device name with "/", hashes the result with MD5 and returns the digest as
 * lowercase hex, so the same device yields the same key on every call.
 */
package com.alibaba.bee;

import android.annotation.TargetApi;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceKeyGenerator implements CipherGenerator {
    private static String toHex(byte[] bytes) {
        if ((bytes == null) || (bytes.length <= 0)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255. Values under 16 get a leading
            // zero so every byte becomes two digits, e.g. 0x0A becomes "0a".
            int value = 0xFF & bytes[i];
            if (value < 16) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(value));
        }
        return builder.toString();
    }

    /**
     * 获取设备标识
     */
    private static String computeDeviceHash() {
        String fingerprint = deviceFingerprint();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(fingerprint.getBytes());
            return toHex(digest.digest());

        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    @TargetApi(8)
    private static String deviceFingerprint() {
        return Build.MODEL + "/" + Build.CPU_ABI + "/" + Build.BOARD + "/" + Build.HARDWARE + "/" + Build.DEVICE;
    }

    @Override
    public String generate() {
        return computeDeviceHash();
    }
}
