/*
 * Drives ticket booking through the web shop. Each test searches for a booking, presses the trip
 * screen's book button, and then acts as the web view reaching a checkout page. It does this by
 * calling the client's onPageFinished and handing the page's fetched HTML straight to the HTMLOUT
 * JavaScript bridge. The web.base.url property points the shop at the same backend as the API and
 * is cleared after each test. Helpers read the fragment now on screen and poll the main looper
 * until a condition holds, because backend calls finish off the main thread.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.TripBinding;
import app.databinding.LoginBinding;
import app.ui.BookingHtmlParser;

import com.google.gson.JsonParser;
import com.jallanor.eckeroline.fragment.LoginFragment;
import com.jallanor.eckeroline.fragment.TicketBookingFragment;
import com.jallanor.eckeroline.fragment.TripFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** J11 through the running app: the trip's book-trip button opens the web shop, whose checkout success page stores and shows the new booking. */
@RunWith(RobolectricTestRunner.class)
public class TicketBookingTest extends RunningApp {
    /**
     * Sets the shop host as a side effect and answers the same base, so tests build their expected
     * URLs from it; every test calls it first.
     */
    private String web() {
        System.setProperty("web.base.url", "http://127.0.0.1:" + backendPort);
        return "http://127.0.0.1:" + backendPort;
    }

    @After
    public void clearWebHost() {
        System.clearProperty("web.base.url");
    }

    /**
     * The primary navigation fragment of the host's child manager is the destination now shown; it
     * changes with each navigation, so callers read it again instead of keeping it.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Polls up to 50 times at 100 ms, about five seconds, running queued main-looper work each
     * round; on timeout it returns quietly, and the asserts that follow report the failure.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Presses the trip's book-trip button; answers the web view of the booking screen. */
    private WebView bookTrip() {
        // Assumes the trip screen is shown; its root view's binding must be a TripBinding.
        TripBinding trip = DataBindingUtil.getBinding(shown().requireView());
        trip.extraButton.performClick();
        // Idling runs the navigation the click posted, so the next shown() is the booking screen
        // that holds the web view.
        ShadowLooper.idleMainLooper();
        return shown().requireView().findViewById(R.id.webView);
    }

    /** The web view reaches a page: its client hears of it and the page's html reaches the HTMLOUT bridge, as its script sends it. */
    private void reach(WebView webView, String url) throws Exception {
        // Only the client callback is invoked; Robolectric's web view loads nothing, so the page
        // is fetched here with a plain connection.
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        String html;
        // Replies of 400 and above are read from the error stream, so the bridge still gets the
        // page's HTML.
        try (InputStream in = page.getResponseCode() < 400 ? page.getInputStream() : page.getErrorStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        ((BookingHtmlParser) Shadows.shadowOf(webView).getJavascriptInterface("HTMLOUT")).processHtml(html);
    }

    @Test
    public void guestsCheckoutSuccessStoresAndShowsTheNewBooking() throws Exception {
        String web = web();
        search("AB12345", "31.12.1980");
        WebView webView = bookTrip();
        // A guest without sign-on gets the seamless transfer URL, with its redirect path
        // URL-encoded ('/' as %2F).
        assertEquals(web + "/mobileapp/seamless/transfer?redirectUrl=%2Fapp-start", Shadows.shadowOf(webView).getLastLoadedUrl());

        reach(webView, web + "/checkout/onepage/success/CD67890/");
        assertTrue(((TicketBookingFragment) shown()).checkoutCompleted);
        // Home once the checkout has completed confirms the booking.
        Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        // Waits for both the screen change and the departure port, since the trip screen can
        // appear before the new booking's data is in.
        waitFor(() -> shown() instanceof TripFragment && "Port B".equals(viewModel().getDeparturePortName().get()));

        // The trip shown is the new booking's (CD67890 leaves from Port B; AB12345 from Port A).
        assertTrue(shown() instanceof TripFragment);
        assertEquals("Port B", viewModel().getDeparturePortName().get());
        Context context = RuntimeEnvironment.getApplication();
        // Opens the app's own database file to check that the stored booking joins to its
        // credentials row, whose code for CD67890 is expected to be M2X9.
        try (SQLiteDatabase db = context.openOrCreateDatabase("eckero-db", 0, null);
                Cursor booking = db.rawQuery("SELECT c.bookingCode FROM BookingResponse b JOIN BookingCredentials c ON c.bookingNumber = b.bookingCode WHERE b.bookingCode = ?", new String[]{"CD67890"})) {
            assertTrue(booking.moveToFirst());
            assertEquals("M2X9", booking.getString(0));
        }
    }

    @Test
    public void pageWithoutTheBookingTableLeavesTheAppWhereItWas() throws Exception {
        String web = web();
        search("AB12345", "31.12.1980");
        WebView webView = bookTrip();
        // The stand-in has no such booking: its page has no booking table, and the bridge's failure stays in the page's script.
        assertThrows(IndexOutOfBoundsException.class, () -> reach(webView, web + "/checkout/onepage/success/ZZ99999/"));
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof TicketBookingFragment);
        assertEquals("AB12345", viewModel().getBookingCode().get());
        // bookingDetail stays null, so no code was taken from the page.
        assertNull(viewModel().bookingDetail.get());
    }

    @Test
    public void refusedSignInAfterCheckoutEndsTheLoadingWithAnError() throws Exception {
        String web = web();
        search("AB12345", "31.12.1980");
        WebView webView = bookTrip();
        reach(webView, web + "/checkout/onepage/success/CD67890/");
        // The backend does not take the code read from the page.
        viewModel().bookingDetail.set("X0X0");
        Shadows.shadowOf(activity).clickMenuItem(android.R.id.home);
        // Waits on the loading flag, not on a screen, because the refusal ends in an error.
        waitFor(() -> !viewModel().isLoading.get());

        assertFalse(viewModel().isLoading.get());
        assertEquals(R.string.error_incorrect_booking, viewModel().errorText.get());
    }

    @Test
    public void signedInUsersShopOpensWithTheirSignOn() throws Exception {
        String web = web();
        // The login form is reached through navigation rather than signIn(), so the app's own
        // login path stores the tokens.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.open_login);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The newest fragment in the host's child manager is the login screen just navigated to.
        LoginFragment login = (LoginFragment) host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
        LoginBinding form = (LoginBinding) login.getBinding();
        // These two bound views take the email and the password.
        form.mboundView2.setText("anna@example.com");
        form.mboundView4.setText("ferry-pass-1");
        form.loginButton.performClick();
        waitFor(() -> viewModel().isAuthenticated.get());
        waitFor(() -> shown() instanceof TripFragment);

        WebView webView = bookTrip();
        String refreshToken = activity.getSharedPreferences("token_storage", Context.MODE_PRIVATE).getString("refresh_token", null);
        // The stored refresh token's second dot-separated part, base64url-decoded, is JSON whose
        // tkn field must appear in the shop's sign-on URL, next to customer code C1001.
        String webToken = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(refreshToken.split("\\.")[1]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("tkn").getAsString();
        assertEquals(web + "/carres/sso/login?customerCode=C1001&token=" + webToken + "&redirectUrl=%2Fapp-start",
                Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
