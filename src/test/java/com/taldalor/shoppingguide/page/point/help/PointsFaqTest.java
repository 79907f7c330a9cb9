package com.taldalor.shoppingguide.page.point.help;

import org.junit.Test;

import java.util.MissingFormatArgumentException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PointsFaqTest {

    @Test
    public void shareRewardTextTakesExactlyOneValue() {
        String text = String.format(PointsFaq.shareRewardText, "20");
        assertTrue(text.contains("您可获得 20 积分"));
        assertFalse(text.contains("%"));
        try {
            String.format(PointsFaq.shareRewardText);
            throw new AssertionError("a value is needed");
        } catch (MissingFormatArgumentException expected) {
        }
    }
}
