/*
 * Encodes a non-negative long as a short base-62 string over the 62-character alphabet, and keeps
 * a table mapping each alphabet character back to its digit value.
 */
package com.alibaba.wukong.im;

/**
 * BASE62编码,生成短ID
 *
 */
public class Base62 {
    
    private static final int BASE = 0x3E;
    private static final char[] ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final int[] DECODE_TABLE = new int[0x7B];

    static {
        for (int i = 0; i < 0x7A; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < BASE; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
    }

    public static String encode(final long number) {
        if (number < 0) {
            throw new IllegalArgumentException("Number(Base62) must be positive: " + number);
        }
        if (number == 0) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();

        long n = number;
        // Remainders come out least significant first, hence the reverse at the end: 62 gives '0'
        // then '1', read back as "10".
        while (n != 0) {
            sb.append(ALPHABET[(int) (n % BASE)]);
            n /= BASE;
        }
        return sb.reverse().toString();
    }

}
