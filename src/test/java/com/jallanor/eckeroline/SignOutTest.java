/*
 * Covers three sign-in flows: logging out from the drawer, a session already ended on the server,
 * and an expired access token. Each starts from signIn, which returns the tokens, then builds
 * MainActivity. It waits by polling shared preferences, the latest toast or the booking count in
 * the app's database, sleeping and draining the main looper because network answers come on other
 * threads. storedBookings reads the same database file the app writes, so its count shows whether
 * the user's bookings were saved or cleared.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.SharedPreferences;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J6 and the token refresh through the running app: a signed-in user logs out from the drawer's account block, an expired access token is refreshed, and a 401 that refresh cannot mend signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends StandInBackend {
    /**
     * Counts the stored booking rows. Any runtime error, such as the table not existing yet,
     * counts as 0, so the polls keep waiting instead of failing.
     */
    private static int storedBookings(Context context) {
        try (SQLiteDatabase db = context.openOrCreateDatabase("eckero-db", 0, null);
                Cursor count = db.rawQuery("SELECT COUNT(*) FROM BookingResponse", null)) {
            count.moveToFirst();
            return count.getInt(0);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Test
    public void logOutFromDrawerEndsSessionAndClearsTokens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences tokenPrefs = context.getSharedPreferences("token_storage", 0);
        String refreshToken = signIn().get("refreshToken").getAsString();
        SharedPreferences userPrefs = context.getSharedPreferences("user_storage", 0);
        // commit writes synchronously, so the activity built next already finds the name and
        // email.
        userPrefs.edit().putString("full_name", "Anna Test").putString("email", "anna@example.com").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The signed-in user's bookings are fetched and stored before the user logs out.
        for (int i = 0; i < 50 && storedBookings(context) == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(storedBookings(context) > 0);
        // The drawer header shows the stored full_name.
        assertEquals("Anna Test", activity.binding.headerText.getText().toString());
        activity.findViewById(R.id.logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // log_out is the confirming button of the logout dialog.
        dialog.findViewById(R.id.log_out).performClick();
        // The logout call answers on the client's own thread; the main thread takes the rest.
        for (int i = 0; i < 50 && (tokenPrefs.contains("refresh_token") || storedBookings(context) > 0); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        // The loop ends once the refresh token is gone and no bookings remain, or after five
        // seconds. Every cleared item is then checked one by one.
        assertFalse(dialog.isShowing());
        assertNull(tokenPrefs.getString("access_token", null));
        assertNull(tokenPrefs.getString("refresh_token", null));
        assertNull(userPrefs.getString("full_name", null));
        // The drawer header no longer shows the user.
        assertEquals("", activity.binding.headerText.getText().toString());
        // Logging out also deletes the user's bookings from the database.
        assertEquals(0, storedBookings(context));
        // The stand-in ended the session: its refresh token is no longer taken.
        assertNull(post("auth/refresh", "{\"refreshToken\":\"" + refreshToken + "\"}"));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.bookingLoginFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void sessionEndedOnTheServerSignsOutWithTheForcedMessage() throws Exception {
        SharedPreferences tokenPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("token_storage", 0);
        JsonObject tokens = signIn();
        // The session ends on the server, so both stored tokens answer 401.
        post("auth/logout", "{\"refreshToken\":\"" + tokens.get("refreshToken").getAsString() + "\"}");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failed refresh answers on the client's own thread, which may be slow on a loaded machine.
        for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // A further second lets the navigation and token clearing that follow the toast finish
        // before they are checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(activity.getString(R.string.force_log_out_message), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.bookingLoginFragment, activity.navController.getCurrentDestination().getId());
        // A forced sign-out clears the stored access token, just as an explicit logout does.
        assertNull(tokenPrefs.getString("access_token", null));
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallSucceeds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences tokenPrefs = context.getSharedPreferences("token_storage", 0);
        String refreshToken = signIn().get("refreshToken").getAsString();
        // The stored access token no longer works; the refresh token still does.
        tokenPrefs.edit().putString("access_token", "expired").commit();

        // The activity is not kept; only the bookings it fetches and the tokens it stores are
        // checked.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 50 && storedBookings(context) == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(storedBookings(context) > 0);
        // Bookings were fetched, and the access token was replaced, so the refused call was
        // retried with a refreshed token.
        assertNotEquals("expired", tokenPrefs.getString("access_token", null));
        // The refresh also handed out a new refresh token, which replaced the one from signIn.
        assertNotEquals(refreshToken, tokenPrefs.getString("refresh_token", null));
    }
}
