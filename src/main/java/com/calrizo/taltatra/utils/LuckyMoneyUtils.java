/*
 * Parses the amount and count typed for a red packet, multiplies them and formats amounts to two
 * decimals, rounding half up.
 */
package com.calrizo.taltatra.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 红包金额、个数的换算：金额按分计算，显示保留两位小数
 */
public class LuckyMoneyUtils {

    /** 金额文本转数字；空或非数字为 0 */
    public static double parseAmount(String amount) {
        try {
            // Trimming lets " 12.5 " parse; null, blank or non-numeric text throws and falls
            // through to 0.
            return new BigDecimal(amount.trim()).doubleValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 个数文本转数字；空或非数字为 0 */
    public static int parseCount(String count) {
        try {
            return Integer.parseInt(count.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** 两数相乘，保留两位小数 */
    public static double multiply(double amount, int count) {
        // BigDecimal.valueOf takes the double's shortest decimal form, so 0.335 × 3 is exactly
        // 1.005 and rounds up to 1.01.
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double amount, double count) {
        return BigDecimal.valueOf(amount).multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 金额显示为两位小数，如 12.5 显示 "12.50" */
    public static String formatAmount(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
