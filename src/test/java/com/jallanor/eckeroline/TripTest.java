/*
 * Tests the trip screen after a booking search. One test navigates to the trip destination with
 * explicit arguments, checks every journey field the binding shows, and checks the intent the map
 * icon starts. One test opens the send-logs dialog and waits for the upload to appear in a
 * temporary folder. One test navigates with a booking the backend lacks and checks that the
 * loading flag clears. Remote Config values and the storage folder are passed through system
 * properties, which each test sets and clears itself.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.jallanor.eckeroline.fragment.TripFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import app.databinding.TripBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J9 and J19 through the running app: after a booking was found, the trip screen shows its journey and sends the logs. */
@RunWith(RobolectricTestRunner.class)
public class TripTest extends RunningApp {
    @Test
    public void tripScreenShowsTheFoundBookingsJourney() throws Exception {
        // Remote Config's check-in messages, for passengers and for cars.
        System.setProperty("remoteconfig.check_in_description", "{\"en\":\"Check in by 08:00\"}");
        System.setProperty("remoteconfig.car_check_in_description", "{\"en\":\"Drive to lane 3\"}");
        search("AB12345", "31.12.1980");

        // These arguments describe a guest with a saved booking; journeyNumber 1 selects the first
        // journey of AB12345.
        Bundle args = new Bundle();
        args.putBoolean("loggedInUser", false);
        args.putBoolean("hasSavedBooking", true);
        args.putInt("journeyNumber", 1);
        args.putString("bookingNumber", "AB12345");
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.tripFragment, args);
        // The journey comes from the stored booking once the guest's fetch has answered.
        for (int i = 0; i < 50 && !"Port A".equals(viewModel().getDeparturePortName().get()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.tripFragment, navController.getCurrentDestination().getId());
        Fragment trip = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(trip instanceof TripFragment);
        TripBinding shown = DataBindingUtil.getBinding(trip.requireView());
        // The stand-in's journey 1 of AB12345, shown in EET as the app shows times.
        String departure = LocalDate.now(ZoneOffset.UTC).plusDays(2).atTime(9, 30).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.of("EET")).format(DateTimeFormatter.ofPattern("HH:mm"));
        assertEquals("Port A", shown.departureText.getText().toString());
        assertEquals("Port B", shown.arrivalText.getText().toString());
        assertEquals("West", shown.terminalValue.getText().toString());
        assertEquals(departure, shown.departureTimeText.getText().toString());
        // The arrival, 12:00 UTC on the same day, is expected in cabinText.
        String arrival = LocalDate.now(ZoneOffset.UTC).plusDays(2).atTime(12, 0).atOffset(ZoneOffset.UTC)
                .atZoneSameInstant(ZoneId.of("EET")).format(DateTimeFormatter.ofPattern("HH:mm"));
        assertEquals(arrival, shown.cabinText.getText().toString());
        assertEquals("North", shown.routeText.getText().toString());
        assertEquals("\u2022 Check in by 08:00", shown.passengerText.getText().toString());
        assertEquals("\u2022 Drive to lane 3", shown.vehicleText.getText().toString());
        assertEquals("M/s Example", shown.shipText.getText().toString());
        assertEquals("AB12345", shown.bookingNumberText.getText().toString());

        // The map icon opens the departure terminal's coordinates.
        shown.imageView5.performClick();
        Intent map = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://www.google.com/maps/search/?api=1&query=60.16,24.95", map.getDataString());
        System.clearProperty("remoteconfig.check_in_description");
        System.clearProperty("remoteconfig.car_check_in_description");
    }

    /**
     * JUnit creates a fresh empty folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void sendLogsButtonUploadsTheLogWithTheUsersMessage() throws Exception {
        // Uploads go into this folder, under an android subfolder that the loop below waits for.
        System.setProperty("firebase.storage.dir", storage.getRoot().getPath());
        search("AB12345", "31.12.1980");
        Fragment trip = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        TripBinding shown = DataBindingUtil.getBinding(trip.requireView());

        shown.lorlaLioActionButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.freeText)).setText("the door of 8123 does not open");
        dialog.findViewById(R.id.send_log).performClick();
        File folder = new File(storage.getRoot(), "android");
        // list() answers null until the android subfolder exists, so this waits, up to about five
        // seconds, for the first upload to create it.
        for (int i = 0; i < 50 && folder.list() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        System.clearProperty("firebase.storage.dir");

        File[] uploaded = folder.listFiles();
        // Exactly one file, so one send uploads the log once.
        assertEquals(1, uploaded.length);
        // The bytes are decoded in the default charset; the message text is ASCII, so the check
        // does not depend on which charset that is.
        assertTrue(new String(Files.readAllBytes(uploaded[0].toPath())).contains("User's message: the door of 8123 does not open"));
    }

    @Test
    public void guestTripWhoseBookingCannotBeFetchedEndsItsLoading() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("loggedInUser", false);
        args.putInt("journeyNumber", 1);
        // There is no search first, and ZZ99999 is unknown to the backend, so the fetch fails.
        args.putString("bookingNumber", "ZZ99999");
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.tripFragment, args);
        ShadowLooper.idleMainLooper();
        // Waits up to about five seconds for the failed fetch to clear isLoading.
        for (int i = 0; i < 50 && viewModel().isLoading.get(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Loading is cleared on the error, so the drawer opens again (BookingRemovalCallback kind 0).
        assertFalse(viewModel().isLoading.get());
    }
}
