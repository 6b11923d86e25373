/*
 * Checks the web sign-in URL built from stored tokens. The test starts a backend, points both the
 * web and API base URLs at it, signs in for real tokens, saves them in TokenStorage and builds the
 * URL for a Swedish locale. It then opens the URL to see the web side accept it.
 */
package app.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.di.StandInComponent;

import com.jallanor.eckeroline.model.LoginRequest;
import com.jallanor.eckeroline.model.TokenResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import net.ellazo.EckeroLineApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.backend.BackendServer;

/** The web booking entry of a signed-in user, on the stand-in's web pages (host from web.base.url). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsoUrlBuilderTest {

    @After
    public void clearSetting() {
        // StandInComponent.on sets api.base.url and the test sets web.base.url; both are cleared
        // so later tests do not reach this server.
        System.clearProperty("web.base.url");
        System.clearProperty("api.base.url");
    }

    @Test
    public void signInUrlCarriesTheStoredTokensClaimsAndTheLanguage() throws Exception {
        int port = BackendServer.start(0);
        String web = "http://127.0.0.1:" + port;
        System.setProperty("web.base.url", web);
        EckeroLineApi api = (EckeroLineApi) StandInComponent.on(port).providerZero.get();
        TokenResponse tokens = api.login(new LoginRequest("anna@example.com", "ferry-pass-1")).blockingGet();
        TokenStorage storage = new TokenStorage(RuntimeEnvironment.getApplication());
        storage.saveToken(tokens.getAccessToken(), "access_token");
        storage.saveToken(tokens.getRefreshToken(), "refresh_token");

        // The redirect argument is already percent-encoded and is expected unchanged at the end,
        // followed by lang from the locale.
        String url = new SsoUrlBuilder(storage, new Locale("sv")).buildSsoUrl("%2Fapp-start");

        assertTrue(url, url.startsWith(web + "/carres/sso/login?customerCode=C1001&token="));
        assertTrue(url, url.endsWith("&redirectUrl=%2Fapp-start&lang=sv"));
        // The web sign-in takes the customer code with the refresh token's web token only from a live session.
        HttpURLConnection signIn = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read; Location
        // carries the decoded redirect path plus the customer code.
        signIn.setInstanceFollowRedirects(false);
        assertEquals(302, signIn.getResponseCode());
        assertEquals("/app-start?customer=C1001", signIn.getHeaderField("Location"));
    }
}
