/*
 * Follows booking GH13579 from search to the key screen and checks how the key screen ends against
 * a StandInLock attached to the app. The matching cabin's lock opens, another cabin's lock rejects
 * the key, no lock leads to the timeout, and denied Bluetooth permissions leave the trip screen
 * showing a dialog. startApp prepares the host before RunningApp starts the app. The waits sleep
 * real time and also move the looper's clock, because the lock answers on other threads while the
 * key screen's timeout runs on the main looper.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.TripBinding;

import com.jallanor.eckeroline.fragment.LorlaLioFragment;
import com.jallanor.eckeroline.fragment.TripFragment;
import lorlalio.LockingState;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.lock.LockCredential;
import stub.lock.StandInLock;

/** J17 and J18 through the running app: the trip fetches the cabin key, whose button opens the key screen that unlocks the stand-in lock. */
@RunWith(RobolectricTestRunner.class)
public class CabinKeyTest extends RunningApp {
    /**
     * The site secret as UTF-8 bytes, given to every lock built here so that only the cabin number
     * differs between them.
     */
    static final byte[] SITE = LockCredential.DEFAULT_SITE_SECRET.getBytes(StandardCharsets.UTF_8);
    Application app;

    @Before
    @Override
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before super.startApp, so the host is prepared before the activity is created.
        StandInLock.prepareHost(app);
        super.startApp();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Finds GH13579 (departing in 3 h, cabin 5120), waits for its key and presses the trip's key button. */
    private void pressKeyButton() throws Exception {
        search("GH13579", "09.09.1979");
        // Waits up to 100 × 100 ms = 10 s until the key has been fetched and the trip screen is
        // shown.
        for (int i = 0; i < 100 && (viewModel().getLorlaLio() == null || !(shown() instanceof TripFragment)); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        TripBinding trip = DataBindingUtil.getBinding(shown().requireView());
        // Applies pending binding changes so the button's enabled state reflects the fetched key.
        trip.executePendingBindings();
        assertEquals("5120", viewModel().getLorlaLio().getCabinNumber());
        assertTrue(trip.lorlaLioButton.isEnabled());
        trip.lorlaLioButton.performClick();
        // The lock answers on other threads: the clock moves in small steps, so the key screen's
        // ten-second timeout runs only when the lock has not answered within it.
        for (int i = 0; i < 110 && !(shown() instanceof LorlaLioFragment && keyScreen().getViewModel().lockState != LockingState.LOCKED); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private LorlaLioFragment keyScreen() {
        return (LorlaLioFragment) shown();
    }

    @Test
    public void ownCabinShowsTheKeyButton() throws Exception {
        search("GH13579", "09.09.1979");
        for (int i = 0; i < 50 && !(shown() instanceof TripFragment); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        TripBinding trip = DataBindingUtil.getBinding(shown().requireView());
        trip.executePendingBindings();
        // Visibility is checked without waiting for the key, so the button shows for the booking's
        // own cabin before any key arrives.
        assertEquals(View.VISIBLE, trip.lorlaLioButton.getVisibility());
    }

    @Test
    public void fetchedKeyOpensTheCabinDoor() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // This lock belongs to cabin 5120, the booking's cabin, and uses the same site secret, so
        // the key opens it.
        new StandInLock(SITE, "5120", "00:11:22:33:44:55").attach(app);
        pressKeyButton();
        assertEquals(LockingState.OPEN, keyScreen().getViewModel().lockState);
        assertEquals(R.drawable.ic_key_green_halo, (int) keyScreen().getViewModel().haloResource.get());
    }

    @Test
    public void anotherCabinsLockRejectsTheKey() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The same secret but cabin 8123, so the key for 5120 is refused.
        new StandInLock(SITE, "8123", "00:11:22:33:44:55").attach(app);
        pressKeyButton();
        assertEquals(LockingState.REJECTED, keyScreen().getViewModel().lockState);
        assertEquals(R.string.access_rejected, keyScreen().getViewModel().progress.get());
    }

    @Test
    public void noLockInRangeEndsInTheTimeout() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // No lock is attached, so nothing answers and the ten-second timeout decides the result.
        pressKeyButton();
        assertEquals(LockingState.REJECTED, keyScreen().getViewModel().lockState);
        assertEquals(R.string.timeout_reached, keyScreen().getViewModel().progress.get());
    }

    @Test
    public void deniedPermissionsShowTheDialog() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        pressKeyButton();
        // With permissions denied the key screen never opens, so the wait loop runs all its rounds
        // and the trip screen is still shown.
        assertTrue(shown() instanceof TripFragment);
        // The permission result is delivered directly, with request code 112 and BLUETOOTH_SCAN
        // denied, to reach the activity's handling of a refusal.
        activity.onRequestPermissionsResult(112, new String[]{Manifest.permission.BLUETOOTH_SCAN}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.permission_missing_dialog_title_nearby_devices),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}
