/*
 * Formats the current moment as a 12-hour month-first date-time string with an AM/PM marker.
 */
package com.project.hivstatusactivity;

import android.text.format.DateFormat;

import java.util.Date;

public class DateUtility {

    public static String TodayLongString(){

        return DateFormat.format("MM/dd/yyyy hh:mm:ss a", new Date()).toString();
    }

}
