package com.jallanor.eckeroline;

import static org.junit.Assert.assertFalse;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.BackendServer;

/** The app started from its launcher activity against the stand-in backend, with its booking search form at hand. */
public abstract class RunningApp {
    protected static int backendPort;
    protected MainActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        backendPort = BackendServer.start(0);
    }

    @Before
    public void startApp() {
        System.setProperty("api.base.url", "http://127.0.0.1:" + backendPort + "/v2/");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.base.url");
        FirebaseApp.getInstance().delete();
    }

    protected MainViewModel viewModel() {
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    protected TextInputLayout field(int id) {
        return activity.findViewById(id);
    }

    /** Types into the form, presses its action button and waits until the search has answered. */
    protected void search(String bookingNumber, String birthDate) throws Exception {
        field(R.id.form_booking_number).getEditText().setText(bookingNumber);
        field(R.id.form_birth_date).getEditText().setText(birthDate);
        activity.findViewById(R.id.form_action).performClick();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 50 && viewModel().isLoading.get(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(viewModel().isLoading.get());
    }
}
