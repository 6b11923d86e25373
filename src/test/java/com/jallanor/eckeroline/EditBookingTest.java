/*
 * Opens the edit-booking web screen by navigating with a url argument, then drives its
 * WebViewClient by hand to check the done action. The test calls onPageFinished directly with two
 * urls, the booking page and the checkout success page, and the done item's visibility follows the
 * url. Selecting done must return navigation to the destination that was current before the web
 * screen opened.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.jallanor.eckeroline.fragment.EditBookingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** J14's web screen through the running app: it opens its url and offers done once the checkout has succeeded. */
@RunWith(RobolectricTestRunner.class)
public class EditBookingTest extends RunningApp {
    @Test
    public void webScreenShowsDoneAtTheCheckoutSuccessPage() {
        String url = "http://127.0.0.1:" + backendPort + "/customer/bookings/pay/booking/AB12345";
        Bundle args = new Bundle();
        args.putString("url", url);
        NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // The starting destination is remembered so the end can check that done pops back to it.
        int start = navController.getCurrentDestination().getId();
        navController.navigate(R.id.open_edit_booking_fragment, args);
        ShadowLooper.idleMainLooper();

        EditBookingFragment screen = (EditBookingFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        WebView webView = screen.requireView().findViewById(R.id.webView);
        // The shadow records the url the screen asked the WebView to load.
        assertEquals(url, Shadows.shadowOf(webView).getLastLoadedUrl());
        MenuItem done = screen.menu.findItem(R.id.action_done);
        // The client is called directly because the WebView does not fetch the page here. A
        // finished page other than the success one leaves done hidden.
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(done.isVisible());

        String success = "http://127.0.0.1:" + backendPort + "/checkout/onepage/success/";
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, success);
        assertTrue(done.isVisible());
        // Done leaves the web screen.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, done);
        ShadowLooper.idleMainLooper();
        assertEquals(start, navController.getCurrentDestination().getId());
    }
}
