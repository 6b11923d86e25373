package net.ellazo;

import androidx.appcompat.widget.x_2;

import app.booking.DeviceRegistrar;
import app.booking.SessionContext;
import app.booking.TokenStorage;

import c9.e_2;

import com.jallanor.eckeroline.model.RefreshTokenRequest;
import com.jallanor.eckeroline.model.TokenResponse;

import ea.b0_2;
import ea.b_2;
import ea.g0_2;
import ea.k0_2;
import ea.s_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m8.l_2;

import y8.d_2;

/**
 * Returning null from e() gives up on the failed response; otherwise the returned request is sent
 * again with a fresh token.
 */
public final class TokenRefreshAuthenticator implements b_2 {
    /**
     * Refresh attempts made by this instance; once it reaches 3, e() returns null.
     */
    public int retryCount;
    public final x7.a_2 tokenStore;

    public TokenRefreshAuthenticator(x7.a_2 tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final x_2 e(k0_2 route, g0_2 response) {
        String requestPath;
        s_2 urlSource = (s_2) response.a.c;
        URL urlObject;
        try {
            urlObject = new URL(urlSource.j);
        } catch (MalformedURLException ex) {
            throw new RuntimeException(ex);
        }
        requestPath = urlObject.getFile();
        // Requests to the auth endpoints are not retried
        Pattern pattern = Pattern.compile("login|refresh|logout");
        Matcher matcher = pattern.matcher(requestPath);
        if (matcher.find()) {
            return null;
        }
        if (retryCount >= 3) {
            return null;
        } else {
            retryCount++;
            SessionContext session = (SessionContext) ((e8.b_2) tokenStore).get();
            TokenStorage tokenStorage = (TokenStorage) session.tokenStore;
            // String.valueOf turns a missing token into the text "null".
            Object refreshToken = tokenStorage.getToken("refresh_token");
            RefreshTokenRequest request = new RefreshTokenRequest(String.valueOf(refreshToken));
            BookingApi api = session.api;

            l_2<TokenResponse> tokenSingle = api.refreshToken(request);
            DeviceRegistrar deviceRegistrar = new DeviceRegistrar(session, 1);
            l_2 subActive = new d_2(tokenSingle, deviceRegistrar, 2).i(e_2.b).e(l8.c_2.a());
            t8.c_2 nextObserver = new t8.c_2();
            subActive.g(nextObserver);

            // Block until the refresh call has finished
            if (nextObserver.getCount() != 0L) {
                try {
                    nextObserver.await();
                } catch (InterruptedException ex2) {
                    nextObserver.d = true;
                    n8.b_2 subscription = nextObserver.c;
                    if (subscription != null)
                        subscription.e();
                    throw b9.c_2.c(ex2);
                }
            }

            // A failed refresh is rethrown rather than answered with null.
            Throwable error = nextObserver.b;
            if (error != null)
                throw b9.c_2.c(error);
            TokenResponse tokenResponse = (TokenResponse) nextObserver.a;
            String accessToken = tokenResponse.getAccessToken();
            x_2 originalRequest = response.a;
            b0_2 requestBuilder = new b0_2(originalRequest);
            // For token abc the header becomes Bearer abc.
            requestBuilder.b("Authorization", "Bearer " + accessToken);
            return requestBuilder.a();
        }
    }
}
