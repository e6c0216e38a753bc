package com.tinder.magicBee.other;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /** Millisecond timestamp → "yyyy-MM-dd HH:mm" in the device's time zone; "" for null. */
    public static String timeStampToDate(Long timeStamp) {
        if (timeStamp == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timeStamp));
    }
}
