/*
 * Launches MainActivity with an ACTION_VIEW intent whose URL carries a bookingId query parameter.
 * A known id leads to the booking being stored in the database and the trip screen being opened.
 * An unknown id leaves the user on the booking search form with an error message. Both tests poll
 * the main looper for up to 20 × 100 ms = 2 s.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** J4 through the running app: a web link with a booking reference opens that booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingLinkTest extends StandInBackend {
    @Test
    public void linkWithBookingIdStoresTheBookingAndOpensTheTripScreen() throws Exception {
        // The bookingId here is not a booking code; the booking stored afterwards has code
        // AB12345.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.booking.example/booking?bookingId=r3f9a1c"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        for (int i = 0; i < 20 && activity.navController.getCurrentDestination().getId() != R.id.tripFragment; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.id.tripFragment, activity.navController.getCurrentDestination().getId());

        Context context = RuntimeEnvironment.getApplication();
        // Opens the app's database file directly and reads the bookings table, so the check does
        // not depend on the app's own DAO.
        try (SQLiteDatabase db = context.openOrCreateDatabase("eckero-db", 0, null);
                Cursor booking = db.rawQuery("SELECT bookingCode FROM BookingResponse", null)) {
            assertTrue(booking.moveToFirst());
            assertEquals("AB12345", booking.getString(0));
        }
    }

    @Test
    public void linkWithUnknownBookingIdShowsIncorrectBookingOnTheSearchForm() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.booking.example/booking?bookingId=nosuch1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        TextView message = activity.findViewById(R.id.form_message);
        // Waits until the form's message view has any text, which is the sign that the lookup has
        // ended.
        for (int i = 0; i < 20 && message.getText().length() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.id.bookingLoginFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(activity.getString(R.string.error_incorrect_booking), message.getText().toString());
        // The search stays enabled, so the user can correct the reference and try again.
        assertTrue(activity.getViewModel().searchEnabled.get());
    }
}
