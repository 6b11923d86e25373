/*
 * Tests the cabin key view model against an in-process StandInLock over Bluetooth. setUp starts
 * Firebase, grants the scan and connect permissions, prepares the host, builds the view model on
 * the JustinBle instance and binds it to the inflated key layout. unlockWith issues a key for one
 * cabin, starts the view model's scope, and advances the main looper so the exchange finishes
 * before the bindings are refreshed. Each test attaches a lock for one cabin and checks the lock
 * state, the halo and the labels that result.
 */
package com.jallanor.eckeroline.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.LorlaLioBinding;

import com.google.firebase.FirebaseApp;
import com.jallanor.eckeroline.R;
import com.oblevex.justinmobile.sdk.ble.JustinBle;
import com.oblevex.justinmobile.sdk.model.DigitalKey;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import lorlalio.LockingState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.lock.LockCredential;
import stub.lock.StandInLock;

/** J18: the key screen's view model opens the stand-in lock over Bluetooth and shows the verdict. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorlaLioViewModelTest {
    /**
     * The same secret issues the keys and sets up each lock.
     */
    static final byte[] SITE = LockCredential.DEFAULT_SITE_SECRET.getBytes(StandardCharsets.UTF_8);

    Application app;
    LorlaLioViewModel viewModel;
    LorlaLioBinding binding;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInLock.prepareHost(app);
        viewModel = new LorlaLioViewModel(JustinBle.getInstance(app));
        ShadowLooper.idleMainLooper();
        // Inflated with the app theme; the binding is built by hand on the view and refreshed with
        // invalidateAll once its viewModel is set.
        binding = new LorlaLioBinding(LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.fragment_cabin_key, null));
        binding.viewModel = viewModel;
        binding.invalidateAll();
    }

    @After
    public void tearDown() {
        FirebaseApp.getInstance().delete();
    }

    void unlockWith(String cabin) throws Exception {
        // Seconds since the epoch, so the key is valid from one hour before now to one hour after.
        long now = System.currentTimeMillis() / 1000;
        viewModel.setDigitalKey(new DigitalKey(LockCredential.issueKeyData(SITE, new byte[]{1, 2, 3, 4}, cabin, now - 3600, now + 3600)));
        LorlaLioViewModel.initScope(viewModel);
        // Moves the main looper's clock 11 seconds ahead, so delayed steps of the unlock run
        // without real waiting.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        binding.executePendingBindings();
    }

    @Test
    public void keyForThisCabinOpensTheDoor() throws Exception {
        new StandInLock(SITE, "8123", "00:11:22:33:44:55").attach(app);

        unlockWith("8123");

        assertEquals(LockingState.OPEN, viewModel.lockState);
        assertEquals(R.drawable.ic_key_green_halo, (int) viewModel.haloResource.get());
    }

    @Test
    public void keyForAnotherCabinIsRejected() throws Exception {
        new StandInLock(SITE, "5021", "00:11:22:33:44:55").attach(app);

        unlockWith("8123");

        assertEquals(LockingState.REJECTED, viewModel.lockState);
        assertEquals(R.drawable.ic_key_red_halo, (int) viewModel.haloResource.get());
        assertEquals(app.getString(R.string.access_rejected), binding.labelView.getText().toString());
        assertEquals(View.VISIBLE, binding.actionButton.getVisibility());
    }
}
