package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Stand-in for the ferry line's booking web site, which the app opens in its web views and which
 * cannot be reached here. Served by BackendServer beside its API, from the same users, tokens and
 * bookings: the single sign-on entry (/carres/sso/login, customer code and the refresh token's
 * "tkn" claim), the guest transfer entry (/mobileapp/seamless/transfer), the shop's start page and
 * the checkout success page of a booking (/checkout/onepage/success/<booking code>), whose
 * thead.booking-general rows hold the booking number and security code.
 */
final class WebPages {
    private final Map<String, JsonObject> bookings; // code -> {owner, securityCode, reference, booking}
    private final Map<String, String> refreshTokens; // token -> email
    private final Map<String, JsonObject> users;     // email -> {password, profile}

    WebPages(Map<String, JsonObject> bookings, Map<String, String> refreshTokens, Map<String, JsonObject> users) {
        this.bookings = bookings;
        this.refreshTokens = refreshTokens;
        this.users = users;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new java.util.HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String redirect = query.getOrDefault("redirectUrl", "/app-start");
        if (path.equals("/carres/sso/login")) {
            if (!signedIn(query.get("customerCode"), query.get("token"))) {
                send(exchange, 401, "<p>Sign-in link not valid.</p>", null);
            } else {
                send(exchange, 302, "", redirect + "?customer=" + query.get("customerCode"));
            }
        } else if (path.equals("/mobileapp/seamless/transfer")) {
            send(exchange, 302, "", redirect);
        } else if (path.equals("/app-start")) {
            send(exchange, 200, "<h1>Book a new trip</h1>", null);
        } else if (path.startsWith("/checkout/onepage/success/") && bookings.containsKey(path.substring(26).replace("/", ""))) {
            JsonObject booking = bookings.get(path.substring(26).replace("/", ""));
            send(exchange, 200, "<h1>Thank you for your booking</h1><table><thead class=\"booking-general\">"
                    + "<tr><th>Booking number</th><td>" + booking.getAsJsonObject("booking").get("bookingCode").getAsString() + "</td></tr>"
                    + "<tr><th>Security code</th><td>" + booking.get("securityCode").getAsString() + "</td></tr>"
                    + "</thead></table>", null);
        } else {
            send(exchange, 404, "<p>Page not found.</p>", null);
        }
    }

    /** True when a live refresh token of the customer carries the web token as its "tkn" claim. */
    private boolean signedIn(String customerCode, String webToken) {
        for (Map.Entry<String, String> session : refreshTokens.entrySet()) {
            String payload = new String(Base64.getUrlDecoder().decode(session.getKey().split("\\.")[1]), StandardCharsets.UTF_8);
            JsonObject profile = users.get(session.getValue()).getAsJsonObject("profile");
            if (JsonParser.parseString(payload).getAsJsonObject().get("tkn").getAsString().equals(webToken)
                    && profile.get("customerCode").getAsString().equals(customerCode)) {
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange exchange, int code, String body, String location) throws IOException {
        byte[] bytes = ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        if (location != null) exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
