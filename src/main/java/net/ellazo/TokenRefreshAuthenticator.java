package net.ellazo;

import app.booking.DeviceRegistrar;
import app.booking.SessionContext;
import app.booking.TokenStorage;

import com.jallanor.eckeroline.model.RefreshTokenRequest;
import com.jallanor.eckeroline.model.TokenResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Returning null from authenticate() gives up on the failed response; otherwise the returned request is sent
 * again with a fresh token.
 */
public final class TokenRefreshAuthenticator implements Authenticator {
    /**
     * Refresh attempts made for the current call (a call's first 401 starts it at 0 again); once it
     * reaches 3, authenticate() returns null.
     */
    public int retryCount;
    public final dagger.Lazy<?> tokenStore;

    public TokenRefreshAuthenticator(dagger.Lazy<?> tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        String requestPath;
        HttpUrl urlSource = response.request().url();
        URL urlObject;
        try {
            urlObject = new URL(urlSource.toString());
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
        if (response.priorResponse() == null) {
            retryCount = 0;
        }
        if (retryCount >= 3) {
            return null;
        } else {
            retryCount++;
            SessionContext session = (SessionContext) tokenStore.get();
            TokenStorage tokenStorage = (TokenStorage) session.tokenStore;
            // String.valueOf turns a missing token into the text "null".
            Object refreshToken = tokenStorage.getToken("refresh_token");
            RefreshTokenRequest request = new RefreshTokenRequest(String.valueOf(refreshToken));
            BookingApi api = session.api;

            Single<TokenResponse> tokenSingle = api.refreshToken(request);
            DeviceRegistrar deviceRegistrar = new DeviceRegistrar(session, 1);
            Single<TokenResponse> subActive = tokenSingle.doOnSuccess(deviceRegistrar).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            // Block until the refresh call has finished; a failed refresh gives up like the cases
            // above, so the call ends with its 401.
            TokenResponse tokenResponse;
            try {
                tokenResponse = subActive.blockingGet();
            } catch (RuntimeException ex2) {
                return null;
            }
            String accessToken = tokenResponse.getAccessToken();
            Request originalRequest = response.request();
            Request.Builder requestBuilder = originalRequest.newBuilder();
            // For token abc the header becomes Bearer abc.
            requestBuilder.header("Authorization", "Bearer " + accessToken);
            return requestBuilder.build();
        }
    }
}
