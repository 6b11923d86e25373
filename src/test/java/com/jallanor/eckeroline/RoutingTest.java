/*
 * Starts MainActivity under different stored states and checks where navigation settles. Nothing
 * stored keeps the search screen. A search, a restart with saved credentials, or stored sign-in
 * tokens each lead to the trip screen. destinationAfterIdle polls for up to two seconds and
 * returns early on the trip screen, so the empty case always waits the full two seconds before
 * confirming that nothing moved. The controller field keeps the latest activity's lifecycle so a
 * test can end it before starting again.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;




/** J1 through the running app: the auth state decides whether the search screen stays or the trip screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest extends StandInBackend {
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Lets the start-up and search answers (io thread, then main looper) arrive; stops early once the trip screen shows. */
    private int destinationAfterIdle(MainActivity activity) throws Exception {
        // At most 20 rounds of 100 ms; the destination is returned whether or not the trip screen
        // was reached.
        for (int i = 0; i < 20 && activity.navController.getCurrentDestination().getId() != R.id.tripFragment; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return activity.navController.getCurrentDestination().getId();
    }

    private void findBooking(MainActivity activity, String bookingNumber, String birthDate) {
        ((TextInputLayout) activity.findViewById(R.id.form_booking_number)).getEditText().setText(bookingNumber);
        ((TextInputLayout) activity.findViewById(R.id.form_birth_date)).getEditText().setText(birthDate);
        activity.findViewById(R.id.form_action).performClick();
    }

    @Test
    public void withNothingStoredTheSearchScreenStays() throws Exception {
        MainActivity activity = start();
        assertEquals(R.id.bookingLoginFragment, destinationAfterIdle(activity));
    }

    @Test
    public void foundBookingOpensTheTripScreen() throws Exception {
        MainActivity activity = start();
        findBooking(activity, "AB12345", "31.12.1980");
        assertEquals(R.id.tripFragment, destinationAfterIdle(activity));
        // The trip destination's arguments record why it opened; after a search, hasSavedBooking
        // is true.
        assertTrue(activity.navController.getBackStackEntry(R.id.tripFragment).getArguments().getBoolean("hasSavedBooking"));
    }

    @Test
    public void savedCredentialsOpenTheTripScreenAtStart() throws Exception {
        MainActivity first = start();
        findBooking(first, "AB12345", "31.12.1980");
        destinationAfterIdle(first);
        // Pausing, stopping and destroying the first activity leaves only what it saved, so the
        // second start must route from storage.
        controller.pause().stop().destroy();

        MainActivity activity = start();
        assertEquals(R.id.tripFragment, destinationAfterIdle(activity));
        // The new activity gets its own view model, whose authState reports the saved booking
        // rather than a fresh find.
        assertEquals("has_saved_booking", new ViewModelProvider(activity).get(MainViewModel.class).authState.getValue());
    }

    @Test
    public void storedTokensOpenTheTripScreenForTheSignedInUser() throws Exception {
        // The tokens are written before start, so the start-up routing sees them and passes
        // loggedInUser to the trip screen.
        signIn();

        MainActivity activity = start();
        assertEquals(R.id.tripFragment, destinationAfterIdle(activity));
        assertTrue(activity.navController.getBackStackEntry(R.id.tripFragment).getArguments().getBoolean("loggedInUser"));
    }
}
