/*
 * Signs in before the activity starts, so the app launches as a signed-in user. It then opens the
 * my-bookings destination and reads the booking codes off its list. The list fills only when the
 * backend's answer arrives from another thread, so the test polls the adapter's items for up to
 * five seconds before comparing.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.adapter.MenuAdapter;
import app.bookingview.TripItemState;
import com.jallanor.eckeroline.fragment.BookingHistoryFragment;

/** J23 through the running app: a signed-in user's my-bookings screen lists that user's bookings from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsTest extends StandInBackend {
    @Test
    public void myBookingsListsTheSignedInUsersBookings() throws Exception {
        // Signed in as the app keeps it: the tokens in token_storage.
        signIn();

        // The activity is built after signIn so its start-up already finds the tokens.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.navController.navigate(R.id.my_bookings_fragment);
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = shown.requireView().findViewById(R.id.bookingHistoryRecyclerView);
        MenuAdapter adapter = (MenuAdapter) list.getAdapter();
        // Polls while the list is empty. If nothing arrives, the loop ends and the compare below
        // fails.
        for (int i = 0; i < 50 && adapter.items.isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(BookingHistoryFragment.class, shown.getClass());
        List<String> codes = new ArrayList<>();
        for (Object row : adapter.items) {
            // Each row is a TripItemState whose subtitle carries the booking code; any other row
            // type would throw.
            codes.add(((TripItemState) row).subtitle);
        }
        // Anna owns AB12345 and JK11223; CD67890 is someone else's.
        assertEquals(List.of("AB12345", "JK11223"), codes);
    }
}
