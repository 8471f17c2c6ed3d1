package app.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Room type converter for the TEXT date columns. The text sorts in time order, so the stored dates
 * can be compared in SQL (start_date <= ?).
 */
public final class DateConverter {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date toDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String fromDate(Date date) {
        return date == null ? null : new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public static Date stringToDate(String value) {
        return toDate(value);
    }

    public static String dateToString(Date date) {
        return fromDate(date);
    }
}
