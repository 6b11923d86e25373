/*
 * Fills the booking search form through RunningApp.search and checks each kind of answer. An empty
 * number or an empty or malformed date gives a field error. An unknown booking, or one that needs
 * names, gives a form message. A found booking sets the view model state and writes rows to the
 * app's SQLite database. Field errors are compared through String.valueOf, so a missing error
 * becomes "null" and fails the compare instead of throwing.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2 through the running app: the booking search form finds a booking by number and date of birth. */
@RunWith(RobolectricTestRunner.class)
public class FindBookingTest extends RunningApp {
    /**
     * Reads the form's shared message line, where search answers that concern no single field are
     * shown.
     */
    private String message() {
        return ((TextView) activity.findViewById(R.id.form_message)).getText().toString();
    }

    @Test
    public void emptyBookingNumberAsksForIt() throws Exception {
        search("", "31.12.1980");
        assertEquals(activity.getString(R.string.enter_booking_number), String.valueOf(field(R.id.form_booking_number).getError()));
    }

    @Test
    public void emptyOrInvalidBirthDateShowsItsMessage() throws Exception {
        search("AB12345", "");
        assertEquals(activity.getString(R.string.enter_birth_date), String.valueOf(field(R.id.form_birth_date).getError()));
        // A date of four digits without separators counts as invalid, not as missing, and gets the
        // other message.
        search("AB12345", "3112");
        assertEquals(activity.getString(R.string.invalid_birth_date), String.valueOf(field(R.id.form_birth_date).getError()));
    }

    @Test
    public void unknownBookingShowsIncorrectBooking() throws Exception {
        search("ZZ99999", "31.12.1980");
        assertEquals(activity.getString(R.string.error_incorrect_booking), message());
    }

    @Test
    public void answerNeedingNamesShowsTheNameFields() throws Exception {
        assertEquals(View.GONE, field(R.id.form_first_name).getVisibility());
        // Two travellers of CD67890 share this date of birth, so the stand-in answers 409.
        search("CD67890", "03.03.1992");
        // nameRequired flips the form into its name-asking mode, which shows the two name fields
        // that were GONE before.
        assertTrue(viewModel().nameRequired.get());
        assertEquals(activity.getString(R.string.name_and_surname_required), message());
        assertEquals(View.VISIBLE, field(R.id.form_first_name).getVisibility());
        assertEquals(View.VISIBLE, field(R.id.form_last_name).getVisibility());
    }

    @Test
    public void foundBookingIsStoredWithItsCredentials() throws Exception {
        search("AB12345", "31.12.1980");
        assertEquals("booking_found", viewModel().authState.getValue());
        assertEquals("AB12345", viewModel().getBookingCode().get());
        Context context = RuntimeEnvironment.getApplication();
        // Opens the same named database file the app writes. The join proves that a credentials
        // row was saved under the booking's code.
        try (SQLiteDatabase db = context.openOrCreateDatabase("eckero-db", 0, null);
                Cursor booking = db.rawQuery("SELECT b.bookingCode, c.birthDate FROM BookingResponse b JOIN BookingCredentials c ON c.bookingNumber = b.bookingCode", null)) {
            assertTrue(booking.moveToFirst());
            assertEquals("AB12345", booking.getString(0));
            // The typed 31.12.1980 is stored in year-month-day form as 1980-12-31.
            assertEquals("1980-12-31", booking.getString(1));
        }
    }
}
