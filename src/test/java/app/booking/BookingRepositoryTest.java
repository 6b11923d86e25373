/*
 * Runs BookingRepository against the app's real Room database under Robolectric, with an HTTP
 * backend server started once for the class. Each test gets a fresh singleton component pointed at
 * that server's port, takes the database and repository from it, and closes the database
 * afterwards. The main-thread scheduler is swapped for the trampoline, so work sent to the main
 * thread runs on the test thread inside blocking calls. Rows a test needs first are written on the
 * io scheduler through onIo, and results are read with blocking calls.
 */
package app.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.EmptyResultSetException;

import app.di.SingletonComponentImpl;
import app.di.StandInComponent;

import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.BookingCredentials;
import com.jallanor.eckeroline.model.BookingListing;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.ConnectedBooking;
import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.model.NoConnectedBookingException;
import com.jallanor.eckeroline.model.TokenResponse;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.Date;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import stub.backend.BackendServer;

/** The repository on the app's own database, fetching from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingRepositoryTest {
    private static int backendPort;
    private EckeroDb db;
    private BookingRepository repository;

    @BeforeClass
    public static void startBackend() throws Exception {
        // BackendServer.start is given 0 and returns the port that every test's component is
        // pointed at.
        backendPort = BackendServer.start(0);
    }

    @Before
    public void setUp() {
        // Otherwise work sent to the main thread would be queued on the main looper, which cannot
        // run while a blocking call holds the test thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        SingletonComponentImpl component = StandInComponent.on(backendPort);
        // The casts require providerSeven to supply the database and providerEleven the
        // repository; any other wiring fails here with ClassCastException.
        db = (EckeroDb) component.providerSeven.get();
        repository = (BookingRepository) component.providerEleven.get();
    }

    @After
    public void tearDown() {
        db.close();
        // StandInComponent.on sets this property, so clearing it keeps later test classes off this
        // server.
        System.clearProperty("api.base.url");
        RxAndroidPlugins.reset();
    }

    /** Room refuses the main thread, so rows a test starts from are written on io. */
    private static void onIo(Action write) {
        // blockingAwait waits for the write and rethrows its error, so a failed setup write fails
        // the test.
        Completable.fromAction(write).subscribeOn(Schedulers.io()).blockingAwait();
    }

    @Test
    public void foundBookingIsStoredAndReadBackWithJourneysPassengersAndCabins() {
        BookingResponse found = repository.connectBooking("AB12345", "1980-12-31", null, null).blockingFirst();

        BookingResponse stored = repository.getBooking("AB12345").blockingGet();
        // The stored copy must equal the fetched one, so every list read back from the database
        // has to match what was written.
        assertEquals(found, stored);
        assertEquals(2, stored.getJourneys().size());
        assertEquals("Port B", stored.getJourneys().get(0).getArrivalPort());
        assertEquals(2, stored.getPassengers().get(1).getQuantity());
        assertEquals("8123", stored.getCabins().get(0).getCabinNumbers().get(0).getCabinNumber());
        assertEquals("Erik", stored.getPersons().get(1).getFirstName());
        assertEquals("1980-12-31", repository.getCredentials("AB12345").blockingGet().getBirthDate());
    }

    @Test
    public void bookingFoundBySecurityCodeIsStoredWithTheLeadTravellerForTheGuestKey() {
        repository.loginWithSecurityCode("AB12345", "K4Q7").blockingFirst();

        assertEquals(2, repository.getBooking("AB12345").blockingGet().getJourneys().size());
        BookingCredentials credentials = repository.getCredentials("AB12345").blockingGet();
        assertEquals("K4Q7", credentials.getBookingCode());
        assertEquals("1980-12-31", credentials.getBirthDate());
        assertEquals("Anna", credentials.getFirstName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signedInUsersBookingsAreListedStoredAndEachFetched() {
        // The token is saved under "access_token" in the repository's own token store before the
        // listing is fetched.
        TokenResponse tokens = repository.api.login(new LoginRequest("anna@example.com", "ferry-pass-1")).blockingGet();
        ((TokenStorage) repository.tokenStore).saveToken(tokens.getAccessToken(), "access_token");

        // The listing is fetched through BookingListingResource and then each listed booking; both
        // must then match what the database returns.
        List<BookingListing> listed = (List<BookingListing>) new BookingListingResource(repository).asSingle().blockingGet();
        List<BookingResponse> bookings = repository.fetchBookings(listed).blockingGet();

        assertEquals("AB12345", listed.get(0).getBookingCode());
        assertEquals(listed, repository.getBookingList().blockingGet());
        assertEquals("AB12345", bookings.get(0).getBookingCode());
        assertEquals(bookings, repository.getStoredBookings().blockingGet());
    }

    @Test
    public void offlineTheStoredBookingIsUsedAndABookingTheServerDoesNotKnowIsNotStored() throws Exception {
        BookingResponse stored = repository.connectBooking("AB12345", "1980-12-31", null, null).blockingFirst();
        int closedPort;
        // Opening and at once closing a socket on port 0 gives a port nothing listens on, so the
        // second component cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        // With the backend unreachable, connectBooking must still emit the booking stored above.
        assertEquals(stored, ((BookingRepository) StandInComponent.on(closedPort).providerEleven.get()).connectBooking("AB12345", "1980-12-31", null, null).blockingFirst());

        // A 404 reaches the caller as HttpException and leaves no row behind, so getBooking finds
        // an empty result.
        HttpException notFound = assertThrows(HttpException.class, () -> repository.connectBooking("ZZ00000", "1980-12-31", null, null).blockingFirst());
        assertEquals(404, notFound.code());
        assertThrows(EmptyResultSetException.class, () -> repository.getBooking("ZZ00000").blockingGet());
    }

    @Test
    public void deletedBookingLosesAllItsRowsAndTheAnswerTellsWhetherOthersRemain() {
        repository.connectBooking("AB12345", "1980-12-31", null, null).blockingFirst();
        repository.connectBooking("CD67890", "1992-03-03", "Mikko", "Virtanen").blockingFirst();
        // Connection, key and listing rows for the first booking check that deleting it reaches
        // those tables too.
        onIo(() -> {
            db.bookingDao().insertConnectedBooking(new ConnectedBooking("AB12345", new Date()));
            db.bookingDao().insertKey(new KeyResponse("k1", "dev", "c", "e", "BLE", "s", "2030-01-01T00:00:00Z", "i", "AB12345", "8123", "data"));
            db.bookingDao().insert(db.bookingDao().listingInsertAdapter, new BookingListing("AB12345", null, "186.00", "2026-12-20", null,
                    "Return trip", "RETURN", false, false, "Anna", "Test", "anna@example.com", "+358", Collections.emptyList()));
        });

        // The answer is true after deleting the first booking because the second remains; deleting
        // the second at the end leaves none, so the answer is false.
        assertTrue(repository.deleteBooking("AB12345").blockingGet());

        assertEquals(1, repository.getStoredBookings().blockingGet().size());
        assertEquals("CD67890", repository.getStoredBookings().blockingGet().get(0).getBookingCode());
        assertEquals("CD67890", repository.getAllCredentials().blockingGet().get(0).getBookingNumber());
        assertTrue(repository.getBookingList().blockingGet().isEmpty());
        // blockingAwait wraps the checked NoConnectedBookingException in a RuntimeException, so
        // the test checks the cause.
        RuntimeException notConnected = assertThrows(RuntimeException.class, () -> BookingRepository.countConnectedBookings(repository, "AB12345").blockingAwait());
        assertTrue(notConnected.getCause() instanceof NoConnectedBookingException);
        assertThrows(EmptyResultSetException.class, () -> db.bookingDao().getKey("AB12345").subscribeOn(Schedulers.io()).blockingGet());

        assertFalse(repository.deleteBooking("CD67890").blockingGet());
    }

    @Test
    public void clearingTheDatabaseOnSignOutEmptiesEveryTable() {
        repository.connectBooking("AB12345", "1980-12-31", null, null).blockingFirst();

        db.bookingDao().deleteAll().subscribeOn(Schedulers.io()).blockingAwait();

        assertTrue(repository.getStoredBookings().blockingGet().isEmpty());
        assertTrue(repository.getAllCredentials().blockingGet().isEmpty());
    }

    @Test
    public void aConnectionTheServerNoLongerKnowsIsDeletedAndTheErrorPassedOn() {
        onIo(() -> db.bookingDao().insertConnectedBooking(new ConnectedBooking("AB12345", new Date())));
        HttpException gone = new HttpException(Response.error(404, ResponseBody.create("", null)));

        // handleRegisterError must delete the connection row and then fail with this very
        // exception, which assertSame checks.
        Completable handled = new RegisterDeviceFunction(repository, "AB12345", 2).handleRegisterError(gone).subscribeOn(Schedulers.io());

        assertSame(gone, assertThrows(HttpException.class, handled::blockingAwait));
        RuntimeException notConnected = assertThrows(RuntimeException.class, () -> BookingRepository.countConnectedBookings(repository, "AB12345").blockingAwait());
        assertTrue(notConnected.getCause() instanceof NoConnectedBookingException);
    }
}
