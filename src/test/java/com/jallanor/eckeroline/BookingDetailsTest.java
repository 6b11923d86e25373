/*
 * Covers the booking details reached from the trip screen after RunningApp's search has found a
 * booking. It checks the three tab titles and the boarding-card list, where each card's QR code
 * must be drawn into a bitmap. For an unpaid booking it checks that the card page shows the
 * not-paid state and that its button opens a web page for that booking. Pages are looked up by "f"
 * plus their position, the tag ViewPager2's FragmentStateAdapter gives them when item ids equal
 * positions.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallanor.eckeroline.fragment.BookingDetailsFragment;

import app.databinding.BoardingCardBindingBase;
import app.databinding.BoardingCardHolderBinding;

import app.databinding.TripBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** J12, J13 and J14 through the running app: the details tabs, the boarding cards, and the pay button of an unpaid booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailsTest extends RunningApp {
    /** Presses the trip screen's details button, as the user opens the booking details. */
    private NavController openDetails(String bookingNumber) {
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The trip fragment's root view holds its data binding, which gives direct access to the
        // details button.
        TripBinding trip = DataBindingUtil.getBinding(shown().requireView());
        trip.cabinInfoButton.performClick();
        ShadowLooper.idleMainLooper();
        // The details entry on the back stack must carry the same booking number the search found.
        assertEquals(bookingNumber, navController.getBackStackEntry(R.id.bookingDetailsFragment).getArguments().getString("bookingNumber"));
        return navController;
    }

    private Fragment shown() {
        // The primary navigation fragment of the nav host is the destination currently shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void detailsShowThreeTabsAndOneBoardingCardPerPersonWithItsQrCode() throws Exception {
        search("AB12345", "31.12.1980");
        openDetails("AB12345");

        BookingDetailsFragment details = (BookingDetailsFragment) shown();
        TabLayout tabs = details.requireView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_boarding_cards), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_summary), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.tab_on_board), tabs.getTabAt(2).getText().toString());

        // Page 0: the boarding cards of journey 1, one per person, each with its QR code drawn.
        Fragment cards = details.getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView list = cards.requireView().findViewById(R.id.boardingCardRecyclerView);
        // Until the RecyclerView is measured and laid out it has no child views; a 20000 px tall
        // area leaves room to bind every card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ShadowLooper.idleMainLooper();
        // Journey 1 of this booking has two people, so there are two cards.
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            BoardingCardHolderBinding card = (BoardingCardHolderBinding) androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(i));
            // Cards appear in person order, so child 0 carries the first person's code and child 1
            // the second's.
            assertEquals(i == 0 ? "QR-AB12345-1-1" : "QR-AB12345-1-2", card.viewModel.qrCode);
            // The QR code must already be drawn into a bitmap, not just held as text in the view
            // model.
            assertTrue(card.qrCodeImage.getDrawable() instanceof BitmapDrawable);
            assertNotNull(((BitmapDrawable) card.qrCodeImage.getDrawable()).getBitmap());
        }
    }

    @Test
    public void unpaidBookingShowsNotPaidAndPaysOnTheWeb() throws Exception {
        // This booking is unpaid, so its card page shows a message and a button instead of cards.
        search("EF24680", "15.06.1985");
        NavController navController = openDetails("EF24680");

        Fragment cards = ((BookingDetailsFragment) shown()).getChildFragmentManager().findFragmentByTag("f0");
        BoardingCardBindingBase page = androidx.databinding.DataBindingUtil.getBinding(cards.requireView());
        assertEquals(activity.getString(R.string.no_boarding_card), page.titleText.getText().toString());
        assertEquals(activity.getString(R.string.booking_not_paid_description), page.subtitleText.getText().toString());
        // The action button is shown only in this state, and the next step presses it.
        assertEquals(View.VISIBLE, page.actionButton.getVisibility());

        page.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        // Pressing it moves to the edit-booking screen, whose WebView loads a URL containing the
        // booking number.
        assertEquals(R.id.editBookingFragment, navController.getCurrentDestination().getId());
        WebView webView = shown().requireView().findViewById(R.id.webView);
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("EF24680"));
    }
}
