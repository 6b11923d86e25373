/*
 * Gives test classes a shared backend started by BackendServer and points the app at it. The
 * server starts once per class, and its port is kept in a static field. Before each test,
 * api.base.url is set to that port under /v2/; after each test, the property is cleared and the
 * default FirebaseApp deleted. post sends a JSON body to a path under /v2/ and parses the reply
 * only on status 200. signIn builds on post: it logs in and writes both returned tokens into the
 * token_storage preferences, so a test can begin signed in.
 */
package com.jallanor.eckeroline;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** A test class's stand-in backend, with the app pointed at it for each test. */
public abstract class StandInBackend {
    /**
     * Static so that the class-level start and every test instance share one port, which is set
     * before any test runs.
     */
    protected static int backendPort;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The value start returns is the port that every URL below is built from.
        backendPort = BackendServer.start(0);
    }

    @Before
    public void pointAppAtBackend() {
        System.setProperty("api.base.url", "http://127.0.0.1:" + backendPort + "/v2/");
    }

    @After
    public void tearDown() {
        System.clearProperty("api.base.url");
        FirebaseApp.getInstance().delete();
    }

    /** POSTs JSON to the stand-in backend; answers the JSON reply, or null when it is not 200. */
    protected static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backendPort + "/v2/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any other status, including other 2xx codes such as 201 or 204, answers null without
        // reading a body.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs Anna in at the stand-in and stores the tokens in token_storage as the app does; answers the login's tokens. */
    protected static JsonObject signIn() throws Exception {
        JsonObject tokens = post("auth/login", "{\"email\":\"anna@example.com\",\"password\":\"ferry-pass-1\"}");
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the tokens are stored before
        // the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("token_storage", 0).edit()
                .putString("access_token", tokens.get("accessToken").getAsString())
                .putString("refresh_token", tokens.get("refreshToken").getAsString()).commit();
        return tokens;
    }
}
