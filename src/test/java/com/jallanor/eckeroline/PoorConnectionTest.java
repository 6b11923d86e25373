/*
 * Feeds a SocketTimeoutException to LorlaLioErrorCallback and checks the poor-connection alert
 * that follows. The test checks its title, that the positive button starts the Wi-Fi settings
 * action, and that the negative button clears the view model's poorConnection flag. The class does
 * not extend RunningApp, so it builds its own activity and deletes the default FirebaseApp after
 * each test. The package manager is given a Wi-Fi settings activity first, so the intent has an
 * activity to resolve to.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.FirebaseApp;

import java.net.SocketTimeoutException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.bookingview.LorlaLioErrorCallback;

/** J22 through the running app: a key-fetch timeout warns about the connection and offers the Wi-Fi settings. */
@RunWith(RobolectricTestRunner.class)
public class PoorConnectionTest {

    @After
    public void tearDown() {
        // Removes the Firebase instance created by this test's activity, so the next test's
        // activity initializes it afresh.
        FirebaseApp.getInstance().delete();
    }

    @Test
    public void firstKeyFetchTimeoutShowsTheDialogWhoseButtonsOpenWifiSettingsOrClearTheFlag() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComponentName wifiSettings = new ComponentName("com.android.settings", "com.android.settings.WifiSettings");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(wifiSettings);
        IntentFilter filter = new IntentFilter("android.settings.WIFI_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter carries the default category so that an implicit intent with the settings
        // action resolves to the added component.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(wifiSettings, filter);

        // The callback receives the activity's own view model, so the timeout sets the flag that
        // the activity reacts to with the dialog.
        new LorlaLioErrorCallback(activity.getViewModel(), false).accept(new SocketTimeoutException());
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.poor_internet_connection_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity returns the intent started by the positive button, which carries
        // the settings action.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Raises the flag again so a dialog is shown for the negative button to be pressed.
        activity.getViewModel().getPoorConnection().setValue(true);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button sets the flag back to false.
        assertFalse(activity.getViewModel().getPoorConnection().getValue());
    }
}
