package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.booking.TokenStorage;
import app.di.SingletonComponentImpl;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.model.TokenResponse;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import retrofit2.Response;

import stub.backend.BackendServer;

/** The app's API client, built by the app's singleton component (ProviderFactory), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class EckeroLineApiTest {
    private static int port;
    private EckeroLineApi api;
    private TokenStorage tokens;

    @BeforeClass
    public static void startBackend() throws Exception {
        port = BackendServer.start(0);
    }

    @Before
    public void setUp() {
        // The test thread is the main thread, and it waits for the call a token refresh runs inside.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/v2/");
        SingletonComponentImpl component = new SingletonComponentImpl(new ApplicationContextModule(RuntimeEnvironment.getApplication()));
        api = (EckeroLineApi) component.providerZero.get();
        tokens = (TokenStorage) component.providerFive.get();
    }

    @After
    public void tearDown() {
        System.clearProperty("api.base.url");
        RxAndroidPlugins.reset();
    }

    @Test
    public void loginGivesATokenTheProfileCallAccepts() {
        TokenResponse login = api.login(new LoginRequest("anna@example.com", "ferry-pass-1")).blockingGet();

        assertEquals("C1001", api.getUserProfile("Bearer " + login.getAccessToken()).blockingGet().getCustomerCode());
    }

    @Test
    public void wrongPasswordIsRefusedWith401() {
        HttpException error = assertThrows(HttpException.class,
                () -> api.login(new LoginRequest("anna@example.com", "wrong")).blockingGet());
        assertEquals(401, error.code());
    }

    @Test
    public void searchMatchesCodeAndBirthDate() {
        Response<BookingResponse> found = api.searchBooking("AB12345", "1980-12-31", null, null).blockingGet();
        assertEquals("AB12345", found.body().getBookingCode());

        assertEquals(404, api.searchBooking("ZZ00000", "1980-12-31", null, null).blockingGet().code());
        assertEquals(404, api.searchBooking("AB12345", "1999-01-01", null, null).blockingGet().code());
        // Two travellers share the birth date: names are needed, and then they pick one.
        assertEquals(409, api.searchBooking("CD67890", "1992-03-03", null, null).blockingGet().code());
        assertEquals(200, api.searchBooking("CD67890", "1992-03-03", "Mikko", "Virtanen").blockingGet().code());
    }

    @Test
    public void a401IsAnsweredWithTheStoredRefreshTokenAndTheCallRetried() {
        TokenResponse login = api.login(new LoginRequest("anna@example.com", "ferry-pass-1")).blockingGet();
        tokens.saveToken(login.getRefreshToken(), "refresh_token");

        assertEquals("C1001", api.getUserProfile("Bearer expired").blockingGet().getCustomerCode());
        assertNotEquals(login.getRefreshToken(), tokens.getToken("refresh_token"));
        assertEquals("C1001", api.getUserProfile("Bearer " + tokens.getToken("access_token")).blockingGet().getCustomerCode());
        // Each later expiry in the session is refreshed too, not only the first three.
        for (int i = 0; i < 3; i++) {
            assertEquals("C1001", api.getUserProfile("Bearer expired").blockingGet().getCustomerCode());
        }
    }

    @Test
    public void aRefusedRefreshEndsTheCallWithItsOwn401() {
        tokens.saveToken("revoked", "refresh_token");

        HttpException error = assertThrows(HttpException.class, () -> api.getUserProfile("Bearer expired").blockingGet());
        assertEquals(401, error.code());
    }
}
