package com.jallanor.eckeroline;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import stub.backend.BackendServer;

/** A test class's stand-in backend, with the app pointed at it for each test. */
public abstract class StandInBackend {
    protected static int backendPort;

    @BeforeClass
    public static void startBackend() throws Exception {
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
}
