package com.jallanor.eckeroline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** J6 forced through the running app: a 401 that token refresh cannot mend signs the user out. */
@RunWith(RobolectricTestRunner.class)
public class ForcedSignOutTest {
    private static int backendPort;

    @BeforeClass
    public static void startBackend() throws Exception {
        backendPort = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        System.clearProperty("api.base.url");
        FirebaseApp.getInstance().delete();
    }

    private HttpURLConnection post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backendPort + "/v2/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        connection.getResponseCode();
        return connection;
    }

    @Test
    public void sessionEndedOnTheServerSignsOutWithTheForcedMessage() throws Exception {
        System.setProperty("api.base.url", "http://127.0.0.1:" + backendPort + "/v2/");
        JsonObject tokens = JsonParser.parseReader(new InputStreamReader(
                post("auth/login", "{\"email\":\"anna@example.com\",\"password\":\"ferry-pass-1\"}").getInputStream(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The session ends on the server, so both stored tokens answer 401.
        post("auth/logout", "{\"refreshToken\":\"" + tokens.get("refreshToken").getAsString() + "\"}");
        SharedPreferences tokenStorage = RuntimeEnvironment.getApplication().getSharedPreferences("token_storage", Context.MODE_PRIVATE);
        tokenStorage.edit()
                .putString("access_token", tokens.get("accessToken").getAsString())
                .putString("refresh_token", tokens.get("refreshToken").getAsString()).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(activity.getString(R.string.force_log_out_message), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.bookingLoginFragment, activity.navController.getCurrentDestination().getId());
        assertNull(tokenStorage.getString("access_token", null));
    }
}
