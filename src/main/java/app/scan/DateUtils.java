/*
 * Converts between Date values and strings with US-locale SimpleDateFormat patterns; parsing uses
 * one fixed pattern and reports any failure, including null input, as null.
 */
package app.scan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
    public static Date parseDate(String str) {
        DateFormat sdd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            // Non-lenient parsing rejects out-of-range fields, such as a 13th month, instead of
            // rolling them into the next year.
            sdd.setLenient(false);
            return sdd.parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.US).format(date);
    }
}
