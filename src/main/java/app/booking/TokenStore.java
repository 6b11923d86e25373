package app.booking;

/** Where the session's access and refresh tokens are kept; TokenStorage keeps them in SharedPreferences. */
public interface TokenStore {
}
