/*
 * Holds the four navigation arguments of the booking details screen and rebuilds them from a
 * Bundle. fromBundle reads each key only if it is present and otherwise uses a default, so an
 * empty Bundle yields false, false, 0 and a null booking number. equals, hashCode and toString
 * cover all four fields.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class BookingDetailsFragmentArgs implements androidx.navigation.NavArgs {
    public final int journeyNumber;
    public final boolean isGroupBooking;
    public final boolean loggedInUser;
    public final String bookingNumber;

    /**
     * Parameters come in a different order from the field declarations: group flag, login flag,
     * journey number, then booking number. bookingNumber may be null.
     */
    public BookingDetailsFragmentArgs(boolean isGroupBooking, boolean loggedInUser, int journeyNumber,
            String bookingNumber) {
        this.isGroupBooking = isGroupBooking;
        this.loggedInUser = loggedInUser;
        this.journeyNumber = journeyNumber;
        this.bookingNumber = bookingNumber;
    }

    @SuppressWarnings("unchecked")
    public static @NonNull BookingDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NullChecks.checkNotNullParameter("bundle", bundle);
        // Sets the loader before the first read, so any unparceling done during the reads uses
        // this class's loader.
        bundle.setClassLoader(BookingDetailsFragmentArgs.class.getClassLoader());
        boolean isGroupBooking;
        if (bundle.containsKey("isGroupBooking")) {
            isGroupBooking = bundle.getBoolean("isGroupBooking");
        } else {
            isGroupBooking = false;
        }
        boolean loggedInUser;
        if (bundle.containsKey("loggedInUser")) {
            loggedInUser = bundle.getBoolean("loggedInUser");
        } else {
            loggedInUser = false;
        }
        int journeyNumber;
        if (bundle.containsKey("journeyNumber")) {
            journeyNumber = bundle.getInt("journeyNumber");
        } else {
            journeyNumber = 0;
        }
        String bookingNumber;
        if (bundle.containsKey("bookingNumber")) {
            // A key that is present but holds null also gives null, so null covers both the absent
            // case and the explicitly null case.
            bookingNumber = bundle.getString("bookingNumber");
        } else {
            bookingNumber = null;
        }
        return new BookingDetailsFragmentArgs(isGroupBooking, loggedInUser, journeyNumber, bookingNumber);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BookingDetailsFragmentArgs that = (BookingDetailsFragmentArgs) object;
        if (isGroupBooking != that. isGroupBooking) {
            return false;
        }
        if (loggedInUser != that. loggedInUser) {
            return false;
        }
        if (journeyNumber != that. journeyNumber) {
            return false;
        }
        // Intrinsics.areEqual is null-safe: two null booking numbers are equal, and a null never
        // equals a non-null one.
        return Intrinsics.areEqual(bookingNumber, that. bookingNumber);
    }

    @Override
    public int hashCode() {
        // Uses a standard 31-multiplier chain, seeded with 1 or 0 for the group flag. Example:
        // group true, logged in false, journey 2 and no booking number give 1, then 31, then 963,
        // then 29853.
        int result = isGroupBooking ? 1 : 0;
        result = 31 * result + (loggedInUser ? 1 : 0);
        result = 31 * result + journeyNumber;
        result = 31 * result + (bookingNumber != null ? bookingNumber.hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("WrongConstant")
    public @NonNull String toString() {
        return "BookingDetailsFragmentArgs("
                + "isGroupBooking=" + isGroupBooking
                + ", loggedInUser=" + loggedInUser
                + ", journeyNumber=" + journeyNumber
                + ", bookingNumber=" + bookingNumber
                + ")";
    }
}
