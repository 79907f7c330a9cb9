/*
 * Parses numeric strings leniently and formats prices for display.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字字符串的转换和价格显示。
 */
public class NumberUtil {

    /**
     * 转为数字，空或不是数字时为0。
     */
    public static double toDouble(String text) {
        try {
            // Null input fails at trim, and blank or non-numeric text fails in parseDouble. Both
            // throw RuntimeExceptions, so each case gives 0.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * 价格最多保留两位小数，去掉末尾的0，例如 "20.00" 显示为 "20"，"89.90" 显示为 "89.9"。
     */
    public static String formatPrice(String price) {
        // An empty price gives "0". 100.00 strips to 1E+2, and toPlainString turns it back into
        // "100".
        return BigDecimal.valueOf(toDouble(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
