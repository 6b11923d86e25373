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

import app.booking2.BookingNumberData;
import app.booking2.DetailTextModel;

/** J7 and J8 through the running app: the drawer lists the found bookings with their journeys; a booking is removed after asking. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends RunningApp {

    private RecyclerView drawerList() {
        RecyclerView list = activity.findViewById(R.id.bookingsRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** The drawer's rows as booking numbers and "number/journey" for trip rows. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (Object row : ((app.adapter.MenuAdapter) drawerList().getAdapter()).items) {
            rows.add(row instanceof BookingNumberData ? ((BookingNumberData) row).bookingNumber
                    : ((DetailTextModel) row).key + "/" + ((DetailTextModel) row).number);
        }
        return rows;
    }

    /** The codes of the bookings in the database; the answer comes on the main thread. */
    private List<String> storedBookings() throws Exception {
        List<String> codes = new ArrayList<>();
        boolean[] answered = {false};
        viewModel().bookingRepository.getStoredBookings().subscribe(bookings -> {
            for (BookingResponse booking : bookings) {
                codes.add(booking.getBookingCode());
            }
            answered[0] = true;
        });
        for (int i = 0; i < 50 && !answered[0]; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return codes;
    }

    private void searchAgain(String bookingNumber, String birthDate) throws Exception {
        activity.binding.enterBookingNumber.performClick();
        idle();
        search(bookingNumber, birthDate);
    }

    private void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void drawerListsBothBookingsAndOpensTheSecondsTrip() throws Exception {
        search("AB12345", "31.12.1980");
        searchAgain("LM44556", "21.09.1988");

        assertEquals(List.of("AB12345", "AB12345/1", "AB12345/2", "LM44556", "LM44556/1"), rows());
        drawerList().findViewHolderForAdapterPosition(4).itemView.performClick();
        ShadowLooper.idleMainLooper();

        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        NavBackStackEntry trip = navController.getCurrentBackStackEntry();
        assertEquals(R.id.tripFragment, trip.getDestination().getId());
        assertEquals("LM44556", trip.getArguments().getString("bookingNumber"));
        assertEquals(1, trip.getArguments().getInt("journeyNumber"));
    }

    @Test
    public void removingABookingAsksThenLeavesOnlyTheOther() throws Exception {
        search("AB12345", "31.12.1980");
        searchAgain("LM44556", "21.09.1988");

        ((app.databinding.ToolbarBindingBase) androidx.databinding.DataBindingUtil.getBinding(
                drawerList().findViewHolderForAdapterPosition(0).itemView)).closeButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.delete_questtion),
                ((android.widget.TextView) dialog.findViewById(R.id.description)).getText().toString());
        assertEquals(List.of("AB12345", "LM44556"), storedBookings());
        dialog.findViewById(R.id.log_out).performClick();
        idle();

        assertEquals(List.of("LM44556", "LM44556/1"), rows());
        assertEquals(List.of("LM44556"), storedBookings());
    }

    @Test
    public void bookingWhoseJourneysEndedLongAgoIsDroppedOnLoad() throws Exception {
        search("JK11223", "15.06.1975");
        searchAgain("AB12345", "31.12.1980");
        assertEquals(List.of("JK11223", "AB12345"), storedBookings());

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
        activity.findViewById(R.id.form_action).performClick();
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(android.view.Gravity.START));
        search("AB12345", "31.12.1980");
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(android.view.Gravity.START));
    }

    @Test
    public void endedCargoBookingStaysForAMonthAfterArrival() throws Exception {
        search("NP77001", "02.03.1970");
        searchAgain("JK11223", "15.06.1975");

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        assertEquals(List.of("NP77001"), storedBookings());
    }
}
