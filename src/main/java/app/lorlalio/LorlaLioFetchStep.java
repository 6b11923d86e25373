/*
 * An RxJava Function that turns a map of stored keys into the cabin key request for one booking.
 * The constructor fixes the booking code, journey, cabin and category. apply looks the booking
 * code up in the incoming map and passes the result, with those fields, to
 * LorlaLioManager.requestLorlaLio, and the observable that call returns continues the stream.
 */
package app.lorlalio;

import com.jallanor.eckeroline.model.KeyResponse;
import com.jallanor.eckeroline.model.LorlaLio;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Kind 0: given the stored keys by booking code, fetches the journey's cabin key with this booking's
 * stored key (if any) as the fallback while the backend can't be reached.
 */
public final class LorlaLioFetchStep implements Function<Object, ObservableSource<LorlaLio>> {
    public final LorlaLioManager manager;
    public final String bookingCode;
    public final int journeyNumber;
    public final String cabinNumber;
    public final String cabinCategory;
    public final int kind;

    public LorlaLioFetchStep(LorlaLioManager manager, String bookingCode, int journeyNumber, String cabinNumber, String cabinCategory, int kind) {
        this.manager = manager;
        this.bookingCode = bookingCode;
        this.journeyNumber = journeyNumber;
        this.cabinNumber = cabinNumber;
        this.cabinCategory = cabinCategory;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<LorlaLio> apply(Object keys) {
        // The unchecked cast makes a non-Map input fail with ClassCastException; a booking code
        // absent from the map yields null.
        KeyResponse key = ((Map<?, KeyResponse>) keys).get(bookingCode);
        // A hit becomes a one-element list and a miss an empty list, so requestLorlaLio always
        // receives a list and never null.
        List<KeyResponse> stored = key == null ? Collections.emptyList() : Collections.singletonList(key);
        return manager.requestLorlaLio(stored, bookingCode, cabinNumber, cabinCategory, journeyNumber);
    }
}
