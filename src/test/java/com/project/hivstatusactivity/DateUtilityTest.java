/*
 * Checks that TodayLongString formats the current moment as month/day/year with a 12-hour clock
 * and an AM or PM marker.
 */
package com.project.hivstatusactivity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilityTest {

    @Test
    public void todayLongStringIsTheCurrentTimeIn12HourForm() throws Exception {
        // The string has no milliseconds, so the lower bound is cut to a whole second; a call at
        // 9.750 s parses back to 9.000 s.
        long before = System.currentTimeMillis() / 1000 * 1000;
        String text = DateUtility.TodayLongString();
        long after = System.currentTimeMillis();

        assertTrue(text, text.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d (AM|PM)"));
        long parsed = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse(text).getTime();
        assertTrue(text, parsed >= before && parsed <= after);
    }
}
