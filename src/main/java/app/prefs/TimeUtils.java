/*
 * Parses and formats dates with SimpleDateFormat, and turns the gap between two millisecond
 * timestamps into a relative phrase built from string resources. Each call creates a new
 * formatter, so no formatter state is shared between threads.
 */
package app.prefs;

import com.ld.projectcore.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static Date parseDate(String dateString) {
        // The pattern carries no time zone, so the string is read in the device's default zone. A
        // null input returns null, and an unparsable one prints a stack trace and returns null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        if(dateString == null){
            return null;
        }
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCurrentDateTime() {
        // 获取当前日期时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }


    public static String formatTimeDifference(long timestamp1, long timestamp2) {
        // 计算时间差
        long timeDifferenceMilliseconds = (timestamp1 > timestamp2) ?
                (timestamp1 - timestamp2) :
                (timestamp2 - timestamp1);

        long days = timeDifferenceMilliseconds / (24 * 60 * 60 * 1000);
        // Each unit subtracts the larger units already counted; e.g. 90,061,000 ms gives 1 day, 1
        // hour and 1 minute. Only the largest nonzero unit is returned.
        long hours = timeDifferenceMilliseconds / (60 * 60 * 1000) - days * 24;
        long minutes = timeDifferenceMilliseconds / (60 * 1000) - days * 24 * 60 - hours * 60;
        long seconds = timeDifferenceMilliseconds / 1000;

        // The direction comes from which timestamp is larger. Gaps under one minute, including
        // equal timestamps, return the "just" string in either direction.
        if (days != 0) {
            return days + ResourceUtils.getString(timestamp1 > timestamp2 ? R.string.days_later : R.string.days_ago);
        } else if (hours != 0) {
            return hours + ResourceUtils.getString(timestamp1 > timestamp2 ? R.string.hour_later : R.string.hour_ago);
        } else if (minutes != 0) {
            return minutes + ResourceUtils.getString(timestamp1 > timestamp2 ? R.string.minutes_later : R.string.minutes_ago);
        } else {
            return ResourceUtils.getString(R.string.just);
        }
    }
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(System.currentTimeMillis());
    }

}
