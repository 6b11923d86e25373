/*
 * SELECT_KEY builds the map in one pass over the key list, keyed by getBookingCode.
 */
package app.booking;

import com.jallanor.eckeroline.model.KeyResponse;

import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Functions on the stored cabin keys: SELECT_KEY files each stored key under its booking code. */
public final class StoreFunctions {
    public static final Function<List<KeyResponse>, Map<String, KeyResponse>> SELECT_KEY = keys -> {
        Map<String, KeyResponse> byBooking = new HashMap<>();
        for (KeyResponse key : keys) {
            // Keys that share a booking code overwrite each other, so the last in the list wins:
            // keys A then B for one code leave only B.
            byBooking.put(key.getBookingCode(), key);
        }
        return byBooking;
    };

    private StoreFunctions() {
    }
}
