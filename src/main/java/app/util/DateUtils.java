/*
 * Date helpers: format dates in EET with fixed patterns, showing "-" for a missing date, take the
 * current instant, test a booking date for expiry one day later, and parse server date strings in
 * two formats. The short aliases after parseUtcDate only forward to the methods above them.
 */
package app.util;

import app.util.NullChecks;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {

    /**
     * Every formatDate call formats in this zone, whatever the device's default zone is.
     */
    public static final TimeZone eetZone = TimeZone.getTimeZone("EET");
    public static final TimeZone TIME_ZONE = eetZone;

    public static String formatDate(String pattern, Date date) {
        if (date == null) {
            return "-";
        }
        // A new formatter is built on each call, because SimpleDateFormat is not thread-safe and
        // would be unsafe to share.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        formatter.setTimeZone(eetZone);
        String formatted = formatter.format(date);
        NullChecks.checkNotNullExpressionValue("format(...)", (Object) formatted);
        return formatted;
    }

    public static String formatDateOnly(Date date) {
        String pattern = "dd.MM.yyyy";
        return formatDate(pattern, date);
    }

    public static String formatDateTime(Date date) {
        String pattern = "dd.MM.yyyy HH:mm";
        return formatDate(pattern, date);
    }

    public static String formatTimeOnly(Date date) {
        String pattern = "HH:mm";
        return formatDate(pattern, date);
    }

    public static Date nowUtc() {
        // A Date holds only an instant, so the UTC calendar does not change the value returned; it
        // equals the current time.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        Date time = calendar.getTime();
        NullChecks.checkNotNullExpressionValue("getTime(...)", (Object) time);
        return time;
    }

    // Expired once the given date lies more than one day before today; no date counts as expired.
    public static boolean isExpired(Date date, Date today) {

        NullChecks.checkNotNullParameter("date", (Object) today);
        boolean expired = false;
        if (date == null) {
            expired = true;

        } else {
            // The day is added in the device's default zone, so it is one calendar day even across
            // a daylight-saving change.
            Calendar calendar = Calendar.getInstance();

            NullChecks.checkNotNullExpressionValue("getInstance(...)", (Object) calendar);
            calendar.setTime(date);
            // Field 5 is Calendar.DATE; a date at noon gives a limit of noon on the following day.
            calendar.add(5, 1);

            Date time = calendar.getTime();

            // after is strict: today exactly one day later is not yet expired, one millisecond
            // more is.
            expired = today.after(time);
            Timber.d("Date (Today): " + today + ", Expire booking: " + time + ". Journey has expired? " + expired);

        }
        return expired;
    }

    public static Date parseUtcDate(String text) {

        NullChecks.checkNotNullParameter("<this>", (Object) text);
        // The 'Z' is matched as a literal letter, so the text is read as UTC only because the zone
        // is set on the next line.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return simpleDateFormat.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            Timber.e(e);

            try {
                // The fallback pattern has English month names and no zone set, so it is read in
                // the device's default zone; when both patterns fail the result is null.
                return new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH).parse(text);
            } catch (ParseException e2) {
                e2.printStackTrace();
                Timber.e(e2);
                return null;
            }
        }
    }

    /** The booking callbacks' names: now is nowUtc, formatDate a date with its time, parseDate parseUtcDate. */
    public static Date now() {
        return nowUtc();
    }

    public static String formatDate(Date date) {
        return formatDateTime(date);
    }

    public static Date parseDate(String text) {
        return parseUtcDate(text);
    }

    /** False when there is no date. */
    public static boolean isBefore(Date date, Date other) {
        return date != null && date.before(other);
    }
}
