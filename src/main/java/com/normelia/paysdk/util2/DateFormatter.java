/*
 * Formats an epoch-millisecond timestamp with a SimpleDateFormat pattern under the Chinese locale,
 * returning null if the pattern is rejected.
 */
package com.normelia.paysdk.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式器
 */
public final class DateFormatter {

    private static String formatDate(long ts, String format) {
        Date date = new Date(ts);
        String strDate = null;
        try {
            // A new formatter per call, because SimpleDateFormat keeps mutable state and is not
            // thread-safe.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
            strDate = simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }
}
