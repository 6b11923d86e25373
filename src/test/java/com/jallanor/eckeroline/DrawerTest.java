/*
 * Drives the main activity through searches and relaunches, then checks the navigation drawer's
 * booking list, the bookings kept in the database, and the drawer's lock mode. rows() flattens the
 * drawer adapter's items into strings, and storedBookings() subscribes to the repository, so a
 * test can compare what is shown with what is saved. Answers come from other threads and are
 * posted back to the main thread. Every asynchronous step is therefore waited for in bounded loops
 * that sleep the test thread and then drain the main looper. Each test relies on RunningApp having
 * set activity beforehand.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.jallanor.eckeroline.model.BookingResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.bookingview.BookingNumberData;
import app.bookingview.DetailTextModel;

/** J7 and J8 through the running app: the drawer lists the found bookings with their journeys; a booking is removed after asking. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends RunningApp {

    /**
     * Measuring with zero specs (UNSPECIFIED mode) and laying out at 1000 by 3000 makes the
     * RecyclerView bind its rows. Without a layout pass, findViewHolderForAdapterPosition has no
     * holders to return and the click tests would get null.
     */
    private RecyclerView drawerList() {
        RecyclerView list = activity.findViewById(R.id.bookingsRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The drawer's rows as booking numbers and "number/journey" for trip rows. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // The adapter mixes BookingNumberData header rows with DetailTextModel journey rows, and
        // any other row type would throw ClassCastException. A booking with two journeys gives its
        // number, then key/1 and key/2, which is the shape the tests assert, such as "AB12345",
        // "AB12345/1", "AB12345/2".
        for (Object row : ((app.adapter.MenuAdapter) drawerList().getAdapter()).items) {
            rows.add(row instanceof BookingNumberData ? ((BookingNumberData) row).bookingNumber
                    : ((DetailTextModel) row).key + "/" + ((DetailTextModel) row).number);
        }
        return rows;
    }

    /** The codes of the bookings in the database; the answer comes on the main thread. */
    private List<String> storedBookings() throws Exception {
        List<String> codes = new ArrayList<>();
        // A one-element array stands in for a flag because the lambda can capture only effectively
        // final locals but must still record that the answer came.
        boolean[] answered = {false};
        viewModel().bookingRepository.getStoredBookings().subscribe(bookings -> {
            for (BookingResponse booking : bookings) {
                codes.add(booking.getBookingCode());
            }
            answered[0] = true;
        });
        // Waits at most 50 rounds of 50 ms, about 2.5 seconds. With no answer the codes gathered
        // so far, possibly none, are returned and the caller's assert fails instead of hanging.
        for (int i = 0; i < 50 && !answered[0]; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return codes;
    }

    /**
     * Pressing enterBookingNumber brings the search form back while a booking is shown, so a
     * second booking can be searched in the same activity.
     */
    private void searchAgain(String bookingNumber, String birthDate) throws Exception {
        activity.binding.enterBookingNumber.performClick();
        idle();
        search(bookingNumber, birthDate);
    }

    /**
     * A fixed second of sleeping and draining, used where no flag can be polled, such as after a
     * relaunch or a confirmed deletion.
     */
    private void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void drawerListsBothBookingsAndOpensTheSecondsTrip() throws Exception {
        search("AB12345", "31.12.1980");
        // The later search becomes the current booking, while the drawer keeps both bookings in
        // search order.
        searchAgain("LM44556", "21.09.1988");

        assertEquals(List.of("AB12345", "AB12345/1", "AB12345/2", "LM44556", "LM44556/1"), rows());
        assertEquals("LM44556", viewModel().bookingNumber.get());
        // The arrow beside "My trips" unfolds the list; the first booking's second journey is tapped.
        activity.binding.myTripsArrow.performClick();
        // One second of looper time lets the unfold run to its end, so expansion reaches exactly
        // 1.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.binding.myTripsContainer.expansion == 1f);
        // Position 2 is "AB12345/2" in the list above: header at 0, journey 1 at 1, journey 2 at
        // 2. That is why the trip opens with journeyNumber 2 of the first booking.
        drawerList().findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        NavBackStackEntry trip = navController.getCurrentBackStackEntry();
        assertEquals(R.id.tripFragment, trip.getDestination().getId());
        assertEquals("AB12345", trip.getArguments().getString("bookingNumber"));
        assertEquals(2, trip.getArguments().getInt("journeyNumber"));
        // The guest's fetch answers that booking, and the trip screen shows it.
        idle();
        // Once the fetch triggered by the tap is handled, the view model's current booking
        // switches back from LM44556 to the tapped AB12345.
        assertEquals("AB12345", viewModel().bookingNumber.get());
    }

    @Test
    public void toolbarsDrawerButtonOpensTheDrawer() throws Exception {
        // The action bar takes its button's press once its menu has been prepared on a frame.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ArrayList<android.view.View> buttons = new ArrayList<>();
        // Finds the toolbar's drawer button by its content description, the navigation library's
        // open-drawer text. get(0) throws if the menu was not prepared yet.
        activity.getWindow().getDecorView().findViewsWithText(buttons,
                activity.getString(androidx.navigation.ui.R.string.nav_app_bar_open_drawer_description),
                android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(0).performClick();
        // The drawer slides in as the window is drawn, frame by frame.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888));
        // Thirty draws with 50 ms of looper time each give the slide 1.5 seconds of frames.
        for (int i = 0; i < 30; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.binding.drawerLayout.isDrawerOpen(android.view.Gravity.START));
    }

    @Test
    public void removingABookingAsksThenLeavesOnlyTheOther() throws Exception {
        search("AB12345", "31.12.1980");
        searchAgain("LM44556", "21.09.1988");

        ((app.databinding.TwoTextButtonBindingBase) androidx.databinding.DataBindingUtil.getBinding(
                drawerList().findViewHolderForAdapterPosition(0).itemView)).closeButton.performClick();
        // The latest dialog is the confirmation opened by the close button on row 0, the AB12345
        // header.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.delete_questtion),
                ((android.widget.TextView) dialog.findViewById(R.id.description)).getText().toString());
        // Before confirming, both bookings are still stored, so deletion waits for the dialog's
        // button.
        assertEquals(List.of("AB12345", "LM44556"), storedBookings());
        // In this dialog the log_out id is the confirming button.
        dialog.findViewById(R.id.log_out).performClick();
        idle();

        // Removing the header also removes its journey rows, both from the drawer and from the
        // database.
        assertEquals(List.of("LM44556", "LM44556/1"), rows());
        assertEquals(List.of("LM44556"), storedBookings());
    }

    @Test
    public void bookingWhoseJourneysEndedLongAgoIsDroppedOnLoad() throws Exception {
        search("JK11223", "15.06.1975");
        searchAgain("AB12345", "31.12.1980");
        assertEquals(List.of("JK11223", "AB12345"), storedBookings());

        // Replacing activity makes the helpers read the relaunched app, whose start-up load is
        // where the old booking is dropped.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertEquals(List.of("AB12345"), storedBookings());
        assertEquals(List.of("AB12345", "AB12345/1", "AB12345/2"), rows());
    }

    @Test
    public void drawerIsLockedClosedWhileASearchRuns() throws Exception {
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.binding.drawerLayout;
        field(R.id.form_booking_number).getEditText().setText("AB12345");
        field(R.id.form_birth_date).getEditText().setText("31.12.1980");
        // The click only starts the search; the lock mode is read before the looper has run the
        // answer.
        activity.findViewById(R.id.form_action).performClick();
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(android.view.Gravity.START));
        // Searching the same booking again and waiting for it lets the answer arrive, after which
        // the drawer is unlocked.
        search("AB12345", "31.12.1980");
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(android.view.Gravity.START));
    }

    @Test
    public void endedCargoBookingStaysForAMonthAfterArrivalAndAReturnTripUntilItsLastArrival() throws Exception {
        search("NP77001", "02.03.1970");
        searchAgain("JK11223", "15.06.1975");
        searchAgain("RT90210", "12.04.1990");

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // Of the three stored bookings only JK11223 is dropped by the relaunch, as in the earlier
        // test. The other two stay by the rules in the test's name.
        assertEquals(List.of("NP77001", "RT90210"), storedBookings());
    }
}
