/*
 * Formats a timestamp for display relative to the current date: a full date when it falls in
 * another year, a today label with the time when it is the same day, and month-day with the time
 * otherwise.
 */
package cn.privivio.androidzqhua.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {
    /**
     * One shared formatter whose pattern is reset by every call before it formats.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @SuppressWarnings("WeakerAccess")
    public static String getDateTimeSpecialToday(long millisecond) {
        // values with fewer than 13 digits are treated as seconds
        if (MathUtils.digitCount(millisecond) < 13) millisecond *= 1000;

        Calendar todayCal = Calendar.getInstance();
        Calendar thatCal = Calendar.getInstance();
        thatCal.setTimeInMillis(millisecond);

        int thisYear = todayCal.get(Calendar.YEAR),
                thatYear = thatCal.get(Calendar.YEAR),
                thisMonth = todayCal.get(Calendar.MONTH),
                thatMonth = thatCal.get(Calendar.MONTH),
                thisDay = todayCal.get(Calendar.DAY_OF_MONTH),
                thatDay = thatCal.get(Calendar.DAY_OF_MONTH);

        // Only year, month and day are compared, so any time on the current date counts as today,
        // including later hours.
        if (thatYear != thisYear) {
            sdf.applyPattern("yyyy-MM-dd HH:mm");
        } else if (thisMonth == thatMonth && thisDay == thatDay) {
            sdf.applyPattern("今天 HH:mm");
        } else {
            sdf.applyPattern("MM-dd HH:mm");
        }

        return sdf.format(thatCal.getTime());

    }


}
