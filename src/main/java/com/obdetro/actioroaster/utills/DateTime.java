/*
 * Turns a string of epoch seconds into date, time or date-and-time text through one private
 * formatter. Callers reach it through a lazily created singleton.
 */
package com.obdetro.actioroaster.utills;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch seconds, held as strings, in the device's time zone.
 */
public class DateTime {
    private static DateTime dateTime;

    public static DateTime getInstance() {
        if (dateTime == null) {
            dateTime = new DateTime();
        }
        return dateTime;
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds, e.g. "1700000000" becomes 1700000000000.
     * A null or non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    private String format(String timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(timeStamp) * 1000L));
    }

    public String getDateFromTimeStamp(String timeStamp) {
        return format(timeStamp, "dd/MM/yyyy");
    }

    public String getTimeFromTimeStamp(String timeStamp) {
        return format(timeStamp, "HH:mm");
    }

    public String getDateTimeFromTimeStamp(String timeStamp) {
        return format(timeStamp, "dd/MM/yyyy HH:mm");
    }
}
