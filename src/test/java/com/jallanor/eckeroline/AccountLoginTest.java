/*
 * Drives sign-in through the UI of the app that RunningApp starts. Each test opens the login sheet
 * by navigation, types into the bound fields and clicks the button. It then idles the main looper
 * until the view model stops loading. Results are read from the "token_storage" and "user_storage"
 * SharedPreferences, the drawer header and the main view model. The polling loops sleep between
 * idles because replies come in asynchronously and take effect only when the main looper runs what
 * they posted.
 */
package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.LoginBinding;

import com.jallanor.eckeroline.fragment.LoginFragment;
import com.jallanor.eckeroline.viewmodel.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J5 through the running app: the sign-in sheet checks its fields and signs the user in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends RunningApp {
    private LoginFragment openLogin() {
        // Idling after navigate lets the fragment transaction commit; before that, the login
        // fragment is not among the host's children.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.open_login);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The newest destination is the last fragment in the nav host's child manager, which is
        // the login sheet just opened.
        return (LoginFragment) host.getChildFragmentManager().getFragments().get(host.getChildFragmentManager().getFragments().size() - 1);
    }

    private LoginViewModel signIn(LoginFragment login, String email, String password) throws Exception {
        LoginBinding form = (LoginBinding) login.getBinding();
        // The email goes into mboundView2 and the password into mboundView4.
        form.mboundView2.setText(email);
        form.mboundView4.setText(password);
        form.loginButton.performClick();
        LoginViewModel model = (LoginViewModel) login.viewModel.getValue();
        ShadowLooper.idleMainLooper();
        // Waits at most 50 × 100 ms = 5 s; if loading is already off after the first idle, the
        // loop never sleeps.
        for (int i = 0; i < 50 && model.isLoading.get(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return model;
    }

    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void signingInShowsTheUserInTheDrawerAndOpensTheBooking() throws Exception {
        signIn(openLogin(), "anna@example.com", "ferry-pass-1");
        // The user's name can be saved after the sign-in call itself ends, so it gets its own 5 s
        // wait.
        for (int i = 0; i < 50 && prefs("user_storage").getString("full_name", null) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(prefs("token_storage").getString("access_token", null));
        assertEquals("Anna Test", prefs("user_storage").getString("full_name", null));
        ShadowLooper.idleMainLooper();
        assertTrue(viewModel().isAuthenticated.get());
        // Pushes pending observable changes into the header views so the text read next is
        // current.
        activity.binding.executePendingBindings();
        assertEquals("Anna Test", activity.binding.headerText.getText().toString());
        assertEquals("anna@example.com", activity.binding.userState.getText().toString());
        // The signed-in user's booking opens on the trip screen.
        for (int i = 0; i < 50 && !"AB12345".equals(viewModel().bookingNumber.get()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The trip entry on the back stack was reached with the loggedInUser argument set to true.
        assertTrue(activity.navController.getBackStackEntry(R.id.tripFragment).getArguments().getBoolean("loggedInUser"));
        assertEquals("AB12345", viewModel().bookingNumber.get());
    }

    @Test
    public void fieldsAreCheckedBeforeAnyCall() throws Exception {
        LoginFragment login = openLogin();
        // Every attempt reuses the same sheet and view model, so each assertion reads the error
        // left by that attempt.
        LoginViewModel model = signIn(login, "", "ferry-pass-1");
        assertEquals(R.string.enter_email, model.usernameErrorResourceId.get());
        model = signIn(login, "anna@", "ferry-pass-1");
        assertEquals(R.string.invalid_email, model.usernameErrorResourceId.get());
        model = signIn(login, "anna@example.com", "");
        assertEquals(R.string.enter_password, model.passwordErrorResourceId.get());
        // None of the three rejected forms led to a saved token.
        assertNull(prefs("token_storage").getString("access_token", null));
    }

    @Test
    public void wrongPasswordShowsTheLoginError() throws Exception {
        LoginViewModel model = signIn(openLogin(), "anna@example.com", "wrong");
        // A rejected password sets login_error and clears loading without saving a token.
        assertEquals(R.string.login_error, model.loginErrorResourceId.get());
        assertFalse(model.isLoading.get());
        assertNull(prefs("token_storage").getString("access_token", null));
    }
}
