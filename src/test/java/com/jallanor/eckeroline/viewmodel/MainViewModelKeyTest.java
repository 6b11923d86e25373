/*
 * Tests MainViewModel's cabin key handling against the BackendServer backend, with collaborators
 * taken from a component wired to that server's port. setUp runs main-thread Rx work inline only
 * while it fetches booking AB12345 with a blocking call. It then restores normal scheduling and
 * builds the view model. The tests poll the main looper while the key fetch and database writes
 * finish on other threads, then read the database directly to confirm what was stored or deleted.
 * The last test hands errors straight to a LorlaLioErrorCallback.
 */
package com.jallanor.eckeroline.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.booking.BookingRepository;
import app.booking.PreferenceStore;
import app.booking.SessionContext;
import app.booking.SsoUrlBuilder;
import app.booking.TokenStorage;
import app.bookingview.LorlaLioErrorCallback;
import app.di.SingletonComponentImpl;
import app.di.StandInComponent;
import app.lorlalio.LorlaLioManager;
import app.lorlalio.RemoteMessageProvider;

import com.google.firebase.FirebaseApp;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.db.EckeroDb;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.LorlaLio;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.HttpException;
import retrofit2.Response;

import service.BookingService;
import stub.backend.BackendServer;

/** J17 from the trip's view model: a found booking with the user's cabin gets its key from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainViewModelKeyTest {
    /**
     * Kept here because this class does not extend StandInBackend; one server serves every test in
     * the class.
     */
    private static int backendPort;
    private EckeroDb db;
    private BookingRepository repository;
    private MainViewModel viewModel;
    private BookingResponse booking;

    @BeforeClass
    public static void startBackend() throws Exception {
        backendPort = BackendServer.start(0);
    }

    @Before
    public void setUp() {
        // Trampoline runs main-thread work on the calling thread, so blockingFirst below does not
        // wait on a looper that nothing drains.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        SingletonComponentImpl component = StandInComponent.on(backendPort);
        db = (EckeroDb) component.providerSeven.get();
        repository = (BookingRepository) component.providerEleven.get();
        // The date is given year-month-day, unlike the day.month.year form typed on screen;
        // blockingFirst answers the first booking emitted.
        booking = repository.connectBooking("AB12345", "1980-12-31", null, null).blockingFirst();
        // From here on the main thread's work waits for its looper, as in the app.
        RxAndroidPlugins.reset();
        // Analytics of the trip screen; the device id above comes from the app's own source.
        FirebaseApp.initializeApp(context);
        // The providers are picked by number, and each cast must match the constructor's parameter
        // at that position.
        viewModel = new MainViewModel(repository, (SessionContext) component.providerFour.get(),
                (SsoUrlBuilder) component.providerTwelve.get(), (PreferenceStore) component.providerSix.get(),
                (TokenStorage) component.providerFive.get(), (LorlaLioManager) component.providerThirteen.get(),
                (BookingService) component.providerFourteen.get(), (RemoteMessageProvider) component.providerEight.get());
    }

    @After
    public void tearDown() {
        FirebaseApp.getInstance().delete();
        db.close();
        // Cleared here because this class does not use StandInBackend's teardown.
        System.clearProperty("api.base.url");
    }

    @Test
    public void foundBookingWithTheUsersCabinFetchesItsKey() throws Exception {
        viewModel.updateBooking(booking, null, false);
        // Up to 200 rounds of 50 ms, about ten seconds, for the key to arrive; the extra idle lets
        // the values posted with it settle.
        for (int i = 0; i < 200 && viewModel.getLorlaLio() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();

        assertEquals("8123", viewModel.getLorlaLio().getCabinNumber());
        assertTrue(viewModel.lorlaLioAvailable.getValue());
        // The key in memory must equal the one stored for AB12345; subscribeOn moves the query off
        // the test's main thread.
        assertEquals(viewModel.getLorlaLio().getKeyData(),
                db.bookingDao().getKey("AB12345").subscribeOn(Schedulers.io()).blockingGet().getKeyData());
    }

    @Test
    public void expiredKeyIsDroppedAndItsStoredCopyDeleted() throws Exception {
        viewModel.updateBooking(booking, null, false);
        for (int i = 0; i < 200 && viewModel.getLorlaLio() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Every fetch started so far (the saved booking's as well) has landed before the expired key comes.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Delivered directly, as a fetch would deliver it, for the booking already shown.
        viewModel.onLorlaLioReceived(new LorlaLio("AB12345", "C1", "8123", "Cabin B2", false), "AB12345");
        // Gives the deletion of the stored copy time to run before the looper is idled.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertNull(viewModel.getLorlaLio());
        assertEquals(Boolean.FALSE, viewModel.lorlaLioAvailable.getValue());
        assertTrue(db.bookingDao().getLorlaLio("AB12345").subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }

    @Test
    public void forbiddenKeyShowsTheMismatchAndTheFirstTimeoutRaisesThePoorConnectionWarning() throws Exception {
        LorlaLioErrorCallback callback = new LorlaLioErrorCallback(viewModel, true);

        // A 403 reply leads to key_connection_mismatch; an empty body with no media type is enough
        // to build the error response.
        callback.accept(new HttpException(Response.error(403, ResponseBody.create("", null))));
        callback.accept(new SocketTimeoutException());

        // Read before any idling, so the mismatch is set synchronously; the poor-connection value
        // is read only after the looper has run.
        assertEquals(R.string.key_connection_mismatch, (int) viewModel.keyMismatchMessage.getValue());
        ShadowLooper.idleMainLooper();
        assertTrue(viewModel.getPoorConnection().getValue());
        assertTrue(viewModel.unusedFlag);
    }
}
