/*
 * Builds web URLs that open a booking in the browser. Logged-in users get a single-sign-on link
 * built from claims in the stored JWTs. Everyone else gets a seamless-transfer link for the
 * booking. Both links start with a base URL taken from a system property or chosen by locale, and
 * end with a language parameter fixed at construction.
 */
package app.booking;

import kotlin.jvm.internal.Intrinsics;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;

import java.util.Locale;

public final class SsoUrlBuilder {
    public final TokenStore tokenStore;
    public final Locale locale;
    public final String langParam;

    public SsoUrlBuilder(TokenStore tokenStore, Locale locale) {
        this.tokenStore = tokenStore;
        this.locale = locale;
        String language = locale.getLanguage();
        // Only Finnish and Swedish add a lang parameter; any other language adds an empty string.
        this.langParam = Intrinsics.areEqual(language, "fi") ? "&lang=fi" : Intrinsics.areEqual(language, "sv") ? "&lang=sv" : "";
    }

    public final String buildSsoUrl(String redirectPath) {
        TokenStorage tokenStorage = (TokenStorage) this.tokenStore;
        String accessToken = tokenStorage.getToken("access_token");
        String refreshToken = tokenStorage.getToken("refresh_token");
        // Both tokens must be stored. If either is missing, checkNotNull throws before any URL is
        // built.
        Intrinsics.checkNotNull(accessToken);
        JWT accessJwt = new JWT(accessToken);
        Intrinsics.checkNotNull(refreshToken);
        JWT refreshJwt = new JWT(refreshToken);
        Claim customerCode = accessJwt.getClaim("cod");
        Claim tokenClaim = refreshJwt.getClaim("tkn");
        // redirectPath is appended without encoding; buildUrl supplies %2F as the encoded slash
        // before the booking number.
        return getBaseUrl() + "/carres/sso/login?customerCode=" + customerCode.asString() + "&token=" + tokenClaim.asString() + "&redirectUrl=" + redirectPath + this.langParam;
    }

    public final String buildUrl(String path, String bookingNumber, boolean isLoggedIn) {
        if (isLoggedIn) {
            return buildSsoUrl(path + "%2F" + bookingNumber);
        }
        return getBaseUrl() + "/mobileapp/seamless/transfer?redirectUrl=%2Fbooking%2Faccount%2Fbookinglogin%2Fbooking%2F" + bookingNumber + this.langParam;
    }

    public final String getBaseUrl() {
        // The web.base.url setting, when given, replaces the per-language hosts below.
        String configured = System.getProperty("web.base.url");
        if (configured != null) {
            return configured;
        }
        String language = this.locale.getLanguage();
        if (language != null) {
            // Switches on hashCode, with an equals check in each case. A hash match whose text
            // differs falls through to the default host.
            switch (language.hashCode()) {
                case 3241:
                    if (language.equals("en")) {
                        return "https://www.seatravel.example";
                    }
                    break;
                case 3247:
                    if (language.equals("et")) {
                        return "https://ee.seatravel.example";
                    }
                    break;
                case 3267:
                    if (language.equals("fi")) {
                        return "https://fi.seatravel.example";
                    }
                    break;
                case 3683:
                    if (language.equals("sv")) {
                        return "https://fi.seatravel.example";
                    }
                    break;
            }
        }
        return "https://www.seatravel.example";
    }
}
