package com.jallanor.eckeroline;

import static org.junit.Assert.assertFalse;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.android.material.textfield.TextInputLayout;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/** The app started from its launcher activity against the stand-in backend, with its booking search form at hand. */
public abstract class RunningApp extends StandInBackend {
    protected MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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

    /** POSTs JSON to the stand-in backend on that port; answers the JSON reply, or null when it is not 200. */
    static JsonObject post(int port, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/v2/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs Anna in at the stand-in and stores the tokens in token_storage as the app does; answers the login's tokens. */
    static JsonObject signIn(int port) throws Exception {
        JsonObject tokens = post(port, "auth/login", "{\"email\":\"anna@example.com\",\"password\":\"ferry-pass-1\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("token_storage", 0).edit()
                .putString("access_token", tokens.get("accessToken").getAsString())
                .putString("refresh_token", tokens.get("refreshToken").getAsString()).commit();
        return tokens;
    }
}
