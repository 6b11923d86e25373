package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.GsonBuilder;
import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.model.TokenResponse;

import okhttp3.OkHttpClient;

import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stub.backend.BackendServer;

/** The app's API client, put together as ProviderFactory does, against the stand-in backend. */
public class EckeroLineApiTest {
    private static EckeroLineApi api;

    @BeforeClass
    public static void startBackend() throws Exception {
        int port = BackendServer.start(0);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AcceptLanguageInterceptor("en")).build();
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/v2/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build()
                .create(EckeroLineApi.class);
    }

    @Test
    public void loginGivesATokenTheProfileCallAccepts() {
        TokenResponse tokens = api.login(new LoginRequest("anna@example.com", "ferry-pass-1")).blockingGet();

        assertEquals("C1001", api.getUserProfile("Bearer " + tokens.getAccessToken()).blockingGet().getCustomerCode());
        HttpException noBearer = assertThrows(HttpException.class, () -> api.getUserProfile("Bearer null").blockingGet());
        assertEquals(401, noBearer.code());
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
}
