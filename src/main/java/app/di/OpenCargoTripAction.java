/*
 * Navigation action to the R.id.open_cargo_trip_fragment destination that carries four arguments,
 * with value-based equals, hashCode and toString over those same four fields.
 */
package app.di;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavDirections;

import com.jallanor.eckeroline.R;

public final class OpenCargoTripAction implements NavDirections {
    public final boolean loggedInUser;
    public final boolean hasSavedBooking;
    public final int journeyNumber;
    public final String bookingNumber;

    public OpenCargoTripAction(boolean loggedInUser, boolean hasSavedBooking, int journeyNumber, String bookingNumber) {
        this.loggedInUser = loggedInUser;
        this.hasSavedBooking = hasSavedBooking;
        this.journeyNumber = journeyNumber;
        this.bookingNumber = bookingNumber;
    }

    @Override
    public final int getActionId() {
        return R.id.open_cargo_trip_fragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle on each call; the keys are the literal field names, and a null
        // bookingNumber is stored as a null string.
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
        if (!(obj instanceof OpenCargoTripAction)) {
            return false;
        }
        OpenCargoTripAction openCargoTripAction = (OpenCargoTripAction) obj;
        // bookingNumber may be null, so it is compared with Intrinsics.areEqual, which treats two
        // nulls as equal.
        return this.loggedInUser == openCargoTripAction.loggedInUser && this.hasSavedBooking == openCargoTripAction.hasSavedBooking && this.journeyNumber == openCargoTripAction.journeyNumber && Intrinsics.areEqual(this.bookingNumber, openCargoTripAction.bookingNumber);
    }

    @Override
    public final int hashCode() {
        // Booleans count as 1 or 0 and are folded with 31. Example: true, false, 7, null gives
        // ((1*31+0)*31+7)*31 = 30008, plus 0 for the null string. The int arithmetic wraps on
        // overflow.
        int hash = (((((this.loggedInUser ? 1 : 0) * 31) + (this.hasSavedBooking ? 1 : 0)) * 31) + this.journeyNumber) * 31;
        String bookingNumber = this.bookingNumber;
        return hash + (bookingNumber == null ? 0 : bookingNumber.hashCode());
    }

    @Override
    public final String toString() {
        // The text names OpenCargoTripFragment, not this class.
        return "OpenCargoTripFragment(loggedInUser=" + this.loggedInUser + ", hasSavedBooking=" + this.hasSavedBooking + ", journeyNumber=" + this.journeyNumber + ", bookingNumber=" + this.bookingNumber + ")";
    }
}
