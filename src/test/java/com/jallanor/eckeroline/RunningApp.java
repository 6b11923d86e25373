/*
 * Base class that starts a fresh MainActivity before each test and gives subclasses the view
 * model, the form fields and a blocking search helper. search is the shared way to wait in
 * subclasses. It polls the view model's isLoading flag, so callers continue only once the answer
 * has been handled on the main thread.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertFalse;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


/** The app started from its launcher activity against the stand-in backend, with its booking search form at hand. */
public abstract class RunningApp extends StandInBackend {
    protected MainActivity activity;

    @Before
    public void startApp() {
        // setup runs the activity through create, start and resume, so the search form is shown
        // when each test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected MainViewModel viewModel() {
        // ViewModelProvider returns the activity's existing instance, so repeated calls see the
        // same state until activity is replaced.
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
        // One drain before polling lets work posted by the click run before isLoading is first
        // read.
        ShadowLooper.idleMainLooper();
        // Polls up to 50 times at 100 ms, about five seconds, while the search is still loading.
        for (int i = 0; i < 50 && viewModel().isLoading.get(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Fails if loading never ended, rather than letting the test go on with an unfinished
        // search.
        assertFalse(viewModel().isLoading.get());
    }
}
