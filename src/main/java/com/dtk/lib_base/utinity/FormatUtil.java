/*
 * Turns money and counts into display strings using BigDecimal rounding.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额和数量的显示格式。
 */
public class FormatUtil {

    /**
     * 金额保留两位小数，四舍五入，例如 12.345 显示为 "12.35"。
     */
    public static String formatMoney(double money) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 12.345 rounds up instead
        // of down from its binary value.
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 数量不足一万原样显示；一万及以上以"万"为单位保留一位小数，例如 12345 显示为 "1.2万"。
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Rounds down, so 19999 shows as "1.9万", not "2.0万".
        return BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }
}
