/*
 * Holds the four optional navigation arguments of the trip screen and rebuilds them from a Bundle.
 * Each key falls back to a default when absent, so an empty Bundle gives false, false, 0 and a
 * null booking number. equals, hashCode and toString cover all four fields.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class TripFragmentArgs implements androidx.navigation.NavArgs {
    public final int journeyNumber;
    public final boolean hasSavedBooking;
    public final boolean loggedInUser;
    public final String bookingNumber;

    /**
     * Parameter order is login flag, saved-booking flag, journey number, then booking number,
     * which differs from the field order. bookingNumber may be null.
     */
    public TripFragmentArgs(boolean loggedInUser, boolean hasSavedBooking, int journeyNumber, String bookingNumber) {
        this.loggedInUser = loggedInUser;
        this.hasSavedBooking = hasSavedBooking;
        this.journeyNumber = journeyNumber;
        this.bookingNumber = bookingNumber;
    }

    @SuppressWarnings("unchecked")
    public static @NonNull TripFragmentArgs fromBundle(@NonNull Bundle bundle) {
        NullChecks.checkNotNullParameter("bundle", bundle);
        // Applied before the reads, so any unparceling uses this class's loader.
        bundle.setClassLoader(TripFragmentArgs.class.getClassLoader());
        boolean loggedInUser;
        if (bundle.containsKey("loggedInUser")) {
            loggedInUser = bundle.getBoolean("loggedInUser");
        } else {
            loggedInUser = false;
        }
        boolean hasSavedBooking;
        if (bundle.containsKey("hasSavedBooking")) {
            hasSavedBooking = bundle.getBoolean("hasSavedBooking");
        } else {
            hasSavedBooking = false;
        }
        int journeyNumber;
        if (bundle.containsKey("journeyNumber")) {
            // A missing key gives 0, so a journey number of 0 cannot be told apart from an absent
            // one.
            journeyNumber = bundle.getInt("journeyNumber");
        } else {
            journeyNumber = 0;
        }
        String bookingNumber;
        if (bundle.containsKey("bookingNumber")) {
            bookingNumber = bundle.getString("bookingNumber");
        } else {
            bookingNumber = null;
        }
        return new TripFragmentArgs(loggedInUser, hasSavedBooking, journeyNumber, bookingNumber);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TripFragmentArgs that = (TripFragmentArgs) object;
        if (loggedInUser != that. loggedInUser) {
            return false;
        }
        if (hasSavedBooking != that. hasSavedBooking) {
            return false;
        }
        if (journeyNumber != that. journeyNumber) {
            return false;
        }
        // Null-safe string comparison: two null booking numbers count as equal.
        return Intrinsics.areEqual(bookingNumber, that. bookingNumber);
    }

    @Override
    public int hashCode() {
        // Example: logged in true, saved booking true, journey 0 and no booking number give 1,
        // then 32, then 992, then 30752.
        int result = loggedInUser ? 1 : 0;
        result = 31 * result + (hasSavedBooking ? 1 : 0);
        result = 31 * result + journeyNumber;
        result = 31 * result + (bookingNumber != null ? bookingNumber.hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("WrongConstant")
    public @NonNull String toString() {
        // For example, logged in true, saved booking false, journey 3 and no booking number render
        // as TripFragmentArgs(loggedInUser=true, hasSavedBooking=false, journeyNumber=3,
        // bookingNumber=null).
        return "TripFragmentArgs("
                + "loggedInUser=" + loggedInUser
                + ", hasSavedBooking=" + hasSavedBooking
                + ", journeyNumber=" + journeyNumber
                + ", bookingNumber=" + bookingNumber
                + ")";
    }
}
