/*
 * Checks the group-booking dialog in two ways: navigated to directly and used to search, and
 * opened from the search screen's button. The dialog fragment lives in the nav host's child
 * fragment manager and is taken as the last fragment there, since it is added on top of the start
 * screen. The search answers asynchronously, so the first test polls the current destination until
 * the trip screen shows.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.jallanor.eckeroline.fragment.GroupBookingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J3 through the running app: the group-booking dialog searches with its own form and opens the trip. */
@RunWith(RobolectricTestRunner.class)
public class GroupBookingTest extends RunningApp {
    @Test
    public void groupBookingDialogFindsTheBookingAndOpensItsTrip() throws Exception {
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        navController.navigate(R.id.groupBookingFragment);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The last fragment is the newest one, the dialog. requireView throws if its view was not
        // created.
        View dialog = ((com.jallanor.eckeroline.fragment.GroupBookingFragment) host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1)).requireView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.form_group_hint).getVisibility());
        ((TextInputLayout) dialog.findViewById(R.id.form_booking_number)).getEditText().setText("AB12345");
        ((TextInputLayout) dialog.findViewById(R.id.form_birth_date)).getEditText().setText("31.12.1980");
        dialog.findViewById(R.id.form_action).performClick();
        // Polls at most 50 times at 100 ms, about five seconds, and stops as soon as the trip
        // screen is current.
        for (int i = 0; i < 50 && navController.getCurrentDestination().getId() != R.id.tripFragment; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.id.tripFragment, navController.getCurrentDestination().getId());
    }

    @Test
    public void searchScreensGroupBookingButtonOpensTheDialog() {
        activity.findViewById(R.id.group_booking_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.groupBookingFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        GroupBookingFragment dialog = (GroupBookingFragment) host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
        // getDialog is only non-null once the DialogFragment has built its dialog, so this also
        // proves the dialog was created, not just the destination.
        assertTrue(dialog.getDialog().isShowing());
    }
}
