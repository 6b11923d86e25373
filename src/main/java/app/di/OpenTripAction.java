/*
 * Carries the four arguments of the navigation to open_trip_fragment2 as one NavDirections value.
 * getActionId names the destination action, and getArguments packs the fields into a Bundle under
 * keys spelled like the fields, which the receiving screen reads back by those names. equals,
 * hashCode and toString follow data-class rules over all four fields, so two actions with equal
 * arguments compare equal and hash alike.
 */
package app.di;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

import com.jallanor.eckeroline.R;

/**
 * Navigation to open_trip_fragment2. bookingNumber may be null; the other fields are primitives.
 */
public final class OpenTripAction implements NavDirections {
    public final boolean loggedInUser;
    public final boolean hasSavedBooking;
    public final int journeyNumber;
    public final String bookingNumber;

    public OpenTripAction(boolean loggedInUser, boolean hasSavedBooking, int journeyNumber, String bookingNumber) {
        this.loggedInUser = loggedInUser;
        this.hasSavedBooking = hasSavedBooking;
        this.journeyNumber = journeyNumber;
        this.bookingNumber = bookingNumber;
    }

    @Override
    public final int getActionId() {
        return R.id.open_trip_fragment2;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is made on every call, so a caller that changes it alters neither this
        // action nor later calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("loggedInUser", this.loggedInUser);
        bundle.putBoolean("hasSavedBooking", this.hasSavedBooking);
        bundle.putInt("journeyNumber", this.journeyNumber);
        bundle.putString("bookingNumber", this.bookingNumber);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenTripAction)) {
            return false;
        }
        OpenTripAction other = (OpenTripAction) obj;
        // Intrinsics.areEqual treats two null booking numbers as equal and compares non-null ones
        // with equals.
        return this.loggedInUser == other.loggedInUser && this.hasSavedBooking == other.hasSavedBooking && this.journeyNumber == other.journeyNumber && Intrinsics.areEqual(this.bookingNumber, other.bookingNumber);
    }

    @Override
    public final int hashCode() {
        // Example: false, true, journey 12 gives ((0*31+1)*31+12)*31 = 1333 before the booking
        // hash. Overflow wraps.
        int hash = (((((this.loggedInUser ? 1 : 0) * 31) + (this.hasSavedBooking ? 1 : 0)) * 31) + this.journeyNumber) * 31;
        String bookingNumber = this.bookingNumber;
        // A null booking number adds 0, so hashing never throws.
        return hash + (bookingNumber == null ? 0 : bookingNumber.hashCode());
    }

    @Override
    public final String toString() {
        // The text begins with OpenTripFragment2 rather than the class name.
        return "OpenTripFragment2(loggedInUser=" + this.loggedInUser + ", hasSavedBooking=" + this.hasSavedBooking + ", journeyNumber=" + this.journeyNumber + ", bookingNumber=" + this.bookingNumber + ")";
    }
}
