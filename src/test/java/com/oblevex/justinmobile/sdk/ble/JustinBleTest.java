package com.oblevex.justinmobile.sdk.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.lock.LockCredential;
import stub.lock.StandInLock;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JustinBleTest {

    static final byte[] SITE = LockCredential.DEFAULT_SITE_SECRET.getBytes(StandardCharsets.UTF_8);
    static final String LOCK_ADDRESS = "00:11:22:33:44:55";

    Application app;
    final Callbacks callbacks = new Callbacks();

    static final class Callbacks implements IJustinBleResultAndDiscoverCallbacks {
        JustinResult result;
        JustinException failure;
        boolean found;

        @Override
        public void onSuccess(JustinResult result) {
            this.result = result;
        }

        @Override
        public void onFailure(JustinException exception) {
            this.failure = exception;
        }

        @Override
        public void onDeviceFound() {
            found = true;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInLock.prepareHost(app);
        // Created ahead of the run, as the view model's provider does; its service binds meanwhile.
        JustinBle.getInstance(app);
        ShadowLooper.idleMainLooper();
    }

    DigitalKey keyFor(String cabin) throws JustinException {
        long now = System.currentTimeMillis() / 1000;
        return new DigitalKey(LockCredential.issueKeyData(SITE, new byte[]{1, 2, 3, 4}, cabin, now - 3600, now + 3600));
    }

    void unlock(DigitalKey key) {
        JustinBle.getInstance(app).startUnlocking(params -> key, callbacks);
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void keyForThisCabinOpensTheLock() throws Exception {
        new StandInLock(SITE, "A1234", LOCK_ADDRESS).attach(app);

        unlock(keyFor("A1234"));

        assertNull(callbacks.failure);
        assertEquals(true, callbacks.found);
        assertNotNull(callbacks.result);
        assertEquals(2, callbacks.result.getOpResult());
        assertNotNull(callbacks.result.getData());
    }

    @Test
    public void framedLockGivesItsIdsAndOpens() throws Exception {
        new StandInLock(SITE, "A1234", LOCK_ADDRESS).framed().attach(app);
        DigitalKey key = keyFor("A1234");
        DigitalKeyRetrieveParams[] asked = new DigitalKeyRetrieveParams[1];

        JustinBle.getInstance(app).startUnlocking(params -> {
            asked[0] = params;
            return key;
        }, callbacks);
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals("1122334455667788", asked[0].getInstallationId());
        assertEquals("0000012C", asked[0].getUnitId());
        assertEquals(2, callbacks.result.getOpResult());
    }

    @Test
    public void keyForAnotherCabinIsRejected() throws Exception {
        new StandInLock(SITE, "A1234", LOCK_ADDRESS).attach(app);

        unlock(keyFor("B5678"));

        assertNull(callbacks.failure);
        assertEquals(StandInLock.REJECTED, callbacks.result.getOpResult());
    }

    @Test
    public void keyWithoutASixteenByteKeyIsRefusedBeforeAnyExchange() throws Exception {
        StandInLock lock = new StandInLock(SITE, "A1234", LOCK_ADDRESS);
        lock.attach(app);

        unlock(new DigitalKey("C103010203C20F00112233445566778899AABBCCDDEE"));

        assertNull(callbacks.result);
        assertEquals(402, callbacks.failure.getErrorCode());
        assertEquals(0, lock.lastVerdict);
    }

    @Test
    public void keyOpensThe0200LockThroughTheSecureSession() throws Exception {
        new StandInLock(SITE, "A1234", LOCK_ADDRESS).speaking("0200").attach(app);

        unlock(keyFor("A1234"));

        assertNull(callbacks.failure);
        assertEquals(2, callbacks.result.getOpResult());
        assertNotNull(callbacks.result.getData());
    }

    @Test
    public void wrongKeyFailsThe0200Handshake() throws Exception {
        StandInLock lock = new StandInLock(SITE, "A1234", LOCK_ADDRESS).speaking("0200");
        lock.attach(app);

        unlock(keyFor("B5678"));

        assertNull(callbacks.result);
        assertNotNull(callbacks.failure);
        assertEquals(0, lock.lastVerdict);
    }

    @Test
    public void secondUnlockWhileOneRunsIsRefusedToItsOwnCaller() throws Exception {
        new StandInLock(SITE, "A1234", LOCK_ADDRESS).attach(app);
        DigitalKey key = keyFor("A1234");
        Callbacks first = new Callbacks();

        JustinBle.getInstance(app).startUnlocking(params -> key, first);
        unlock(key);

        assertEquals(401, callbacks.failure.getErrorCode());
        assertNull(first.failure);
        assertEquals(2, first.result.getOpResult());
    }

    @Test
    public void noLockInRangeTimesOut() throws Exception {
        unlock(keyFor("A1234"));

        assertNull(callbacks.result);
        assertEquals(410, callbacks.failure.getErrorCode());
    }
}
