/*
 * Checks FormatUtil's money text, which has two decimals rounded half up, and its count text,
 * which switches to units of ten thousand at 10000.
 */
package com.dtk.lib_base.utinity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FormatUtilTest {

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        assertEquals("12.35", FormatUtil.formatMoney(12.345));
        assertEquals("410.00", FormatUtil.formatMoney(410));
        assertEquals("0.00", FormatUtil.formatMoney(0.004));
    }

    @Test
    public void countSwitchesToTenThousandsAtTenThousand() {
        assertEquals("9999", FormatUtil.formatCount(9999));
        assertEquals("1.0万", FormatUtil.formatCount(10000));
        // 15999 becomes 1.5万, so the count is cut to one decimal rather than rounded.
        assertEquals("1.5万", FormatUtil.formatCount(15999));
    }
}
