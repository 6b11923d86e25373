/*
 * Tests LorlaLioManager's key requests against one BackendServer that runs for the whole class.
 * Before each test, StandInComponent builds a new object graph aimed at that server's port. The
 * test pulls the database, token storage and manager out of that graph and drives the manager's Rx
 * streams to completion with blockingFirst and blockingGet. The offline case builds a second graph
 * aimed at a port where nothing listens, so the stored-key path is reached through real connection
 * failures.
 */
package app.lorlalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.booking.BookingRepository;
import app.booking.TokenStorage;
import app.di.SingletonComponentImpl;
import app.di.StandInComponent;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.model.LorlaLio;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/** J17's key request: the signed-in path, the validity rule and the stored key while offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LorlaLioManagerTest {
    /**
     * Set once in startBackend from the value BackendServer.start returns; every per-test
     * component is built against it.
     */
    private static int backendPort;
    private EckeroDb db;
    private TokenStorage tokens;
    private BookingRepository repository;
    private LorlaLioManager manager;

    @BeforeClass
    public static void startBackend() throws Exception {
        backendPort = BackendServer.start(0);
    }

    @Before
    public void setUp() {
        // The trampoline scheduler runs work on the calling thread, so anything scheduled on the
        // Android main thread finishes inside the blocking calls instead of waiting in the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        SingletonComponentImpl component = StandInComponent.on(backendPort);
        // The providers are untyped, hence the casts; taking every object from one component keeps
        // them sharing the same database and token storage.
        db = (EckeroDb) component.providerSeven.get();
        tokens = (TokenStorage) component.providerFive.get();
        manager = (LorlaLioManager) component.providerThirteen.get();
        // The repository is read from the manager itself, so logins and connects made through it
        // reach the instance the manager uses.
        repository = manager.bookingRepository;
    }

    @After
    public void tearDown() {
        db.close();
        // System properties outlive a test in the same JVM, so this one is cleared before the next
        // setUp.
        System.clearProperty("api.base.url");
        RxAndroidPlugins.reset();
    }

    private List<KeyResponse> storedKeys(String bookingNumber) {
        // The DAO query runs on the io scheduler, and blockingGet waits for the list of keys
        // stored under the booking number.
        return db.bookingDao().getLorlaLio(bookingNumber).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void signedInUsersCabinKeyIsFetchedThroughTheDeviceConnection() {
        // Signs in through the repository's own api and saves the token under "access_token", so
        // the request that follows runs as a signed-in user.
        tokens.saveToken(repository.api.login(new LoginRequest("anna@example.com", "ferry-pass-1")).blockingGet().getAccessToken(), "access_token");

        // An empty list means no key is held yet, so the key has to come from the backend.
        LorlaLio key = (LorlaLio) manager.requestLorlaLio(Collections.emptyList(), "AB12345", "8123", "Cabin B2", 1).blockingFirst();

        assertTrue(key.isValid());
        // Shows the fetched key was also written to the database under its booking code.
        assertEquals("AB12345", storedKeys("AB12345").get(0).getBookingCode());
    }

    @Test
    public void keyIsValidOnlyBeforeItsEndAndTheStoredKeyStandsInWhileOffline() throws Exception {
        // These two keys differ only in end time and key data: one end has passed and the other is
        // far ahead, so isValid tells them apart by the end alone.
        KeyResponse ended = new KeyResponse("k1", "dev", "c", "e", "BLE", "2020-01-01T00:00:00Z", "2020-01-02T00:00:00.000Z", "i", "AB12345", "8123", "C1");
        KeyResponse current = new KeyResponse("k2", "dev", "c", "e", "BLE", "2020-01-01T00:00:00Z", "2099-01-01T00:00:00.000Z", "i", "AB12345", "8123", "C2");
        assertFalse(((LorlaLio) LorlaLioManager.createLorlaLio(manager, "AB12345", ended, "8123", "Cabin B2").blockingFirst()).isValid());
        assertTrue(((LorlaLio) LorlaLioManager.createLorlaLio(manager, "AB12345", current, "8123", "Cabin B2").blockingFirst()).isValid());

        // Connects the booking while the backend can still be reached, before the offline manager
        // is built.
        repository.connectBooking("AB12345", "1980-12-31", null, null).blockingFirst();
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a free port with nothing listening,
        // so every call from the offline manager fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LorlaLioManager offline = (LorlaLioManager) StandInComponent.on(closedPort).providerThirteen.get();
        // With the network failing, the key passed in the list is returned; its key data "C2"
        // identifies it.
        LorlaLio stored = (LorlaLio) offline.requestLorlaLio(Collections.singletonList(current), "AB12345", "8123", "Cabin B2", 1).blockingFirst();
        assertEquals("C2", stored.getKeyData());
        // With no key to fall back on, the IOException reaches blockingFirst, which rethrows
        // checked exceptions wrapped in a RuntimeException.
        RuntimeException noKey = assertThrows(RuntimeException.class,
                () -> offline.requestLorlaLio(Collections.emptyList(), "AB12345", "8123", "Cabin B2", 1).blockingFirst());
        assertTrue(noKey.getCause() instanceof IOException);
    }
}
