package com.oblevex.justinmobile.sdk.hce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.lock.LockCredential;
import stub.lock.StandInLock;
import stub.reader.StandInReader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JustinHceTest {

    static final byte[] SITE = LockCredential.DEFAULT_SITE_SECRET.getBytes(StandardCharsets.UTF_8);

    JustinResult result;
    JustinException failure;
    JustinHceService service;
    StandInReader reader;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        long now = System.currentTimeMillis() / 1000;
        DigitalKey key = new DigitalKey(LockCredential.issueKeyData(SITE, new byte[]{9}, "A1234", now - 60, now + 3600));
        JustinHce.initialize(app, params -> key, new IJustinHceResultCallbacks() {
            @Override
            public void onSuccess(JustinResult justinResult) {
                result = justinResult;
            }

            @Override
            public void onFailure(JustinException exception) {
                failure = exception;
            }
        }, false);
        service = Robolectric.buildService(JustinHceService.class).create().get();
        reader = new StandInReader(service, new StandInLock(SITE, "A1234"));
    }

    @Test
    public void readerOpensThroughTheSelectedStack() {
        assertArrayEquals(new byte[]{(byte) 0x90, 0x00}, reader.select("0100"));

        assertEquals(StandInLock.OPENED, reader.runSession());

        assertNull(failure);
        assertNotNull(result);
        assertEquals(2, result.getOpResult());
    }

    @Test
    public void unknownVersionAndMalformedApduAreAnswered6F00() {
        assertArrayEquals(new byte[]{0x6F, 0x00}, reader.select("0300"));
        reader.select("0100");

        // Lc says 5 data bytes but only one follows
        byte[] answer = service.processCommandApdu(new byte[]{0x00, (byte) 0xD0, 0x00, 0x00, 0x05, 0x01}, null);

        assertArrayEquals(new byte[]{0x6F, 0x00}, answer);
    }
}
