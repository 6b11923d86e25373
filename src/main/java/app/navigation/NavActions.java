/*
 * Builds OpenTripAction values and replaces each argument whose mask bit is set with its default:
 * false, false, 0 or null.
 */
package app.navigation;

import app.di.OpenTripAction;

/**
 * The actions that open the trip screen. openPage takes a mask of the arguments left at their
 * defaults (bit 0 loggedInUser, 1 hasSavedBooking, 2 journeyNumber, 3 bookingNumber): 13 keeps
 * only hasSavedBooking, 14 only loggedInUser.
 */
public final class NavActions {
    private NavActions() {
    }

    public static OpenTripAction openPage(boolean loggedInUser, boolean hasSavedBooking, int journeyNumber, String bookingNumber, int defaultsMask) {
        // Example: mask 13 with true, true, 5, "X" gives false, true, 0, null.
        return new OpenTripAction((defaultsMask & 1) == 0 && loggedInUser, (defaultsMask & 2) == 0 && hasSavedBooking,
                (defaultsMask & 4) != 0 ? 0 : journeyNumber, (defaultsMask & 8) != 0 ? null : bookingNumber);
    }
}
