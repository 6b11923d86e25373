package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;

import app.booking.PreferenceStore;
import app.booking.SessionContext;
import app.booking.TokenStorage;
import app.lorlalio.RemoteMessageProvider;

import com.google.gson.GsonBuilder;
import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.model.TokenResponse;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stub.backend.BackendServer;

/** A 401 on a bearer call, with the client wired as ProviderFactory wires it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenRefreshAuthenticatorTest {
    private static int port;
    private EckeroLineApi api;
    private TokenStorage tokens;

    @BeforeClass
    public static void startBackend() throws Exception {
        port = BackendServer.start(0);
    }

    @Before
    public void setUp() {
        // The test thread is the main thread, and it waits for the call the refresh runs inside.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        tokens = new TokenStorage(context);
        SessionContext[] session = new SessionContext[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new TokenRefreshAuthenticator(() -> session[0]))
                .addInterceptor(new AcceptLanguageInterceptor("en"))
                .build();
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/v2/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build()
                .create(EckeroLineApi.class);
        session[0] = new SessionContext(api, tokens, new PreferenceStore(context), null, new RemoteMessageProvider(context));
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void theStoredRefreshTokenRenewsBothTokensAndTheCallIsRetried() {
        TokenResponse login = api.login(new LoginRequest("anna@example.com", "ferry-pass-1")).blockingGet();
        tokens.saveToken(login.getRefreshToken(), "refresh_token");

        assertEquals("C1001", api.getUserProfile("Bearer expired").blockingGet().getCustomerCode());
        assertNotEquals(login.getRefreshToken(), tokens.getToken("refresh_token"));
        assertEquals("C1001", api.getUserProfile("Bearer " + tokens.getToken("access_token")).blockingGet().getCustomerCode());
    }

    @Test
    public void aRefusedRefreshEndsTheCallWithItsOwn401() {
        tokens.saveToken("revoked", "refresh_token");

        HttpException error = assertThrows(HttpException.class, () -> api.getUserProfile("Bearer expired").blockingGet());
        assertEquals(401, error.code());
    }
}
