/*
 * Receives a cabin key (LorlaLio) as an RxJava Consumer and hands it to
 * MainViewModel.onLorlaLioReceived, together with the code of the booking captured at
 * construction. accept only casts the emission and delegates to onLorlaLio. The kind set in the
 * constructor decides what is logged, never which key or booking is passed on.
 */
package app.bookingview;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.LorlaLio;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import app.util.AnalyticsEvent;
import io.reactivex.rxjava3.functions.Consumer;
import app.util.NullChecks;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import timber.log.Timber;

/**
 * Kind 0 handles a freshly fetched key and logs a success event to analytics. Any other kind
 * handles a key that already existed and only writes to the log. Both pass the key on with this
 * booking's code.
 */
public final class LorlaLioCallback implements Consumer {
    public final int kind;
    public final BookingResponse booking;
    public final MainViewModel viewModel;

    public LorlaLioCallback(MainViewModel mainViewModel, BookingResponse bookingResponse, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.booking = bookingResponse;
    }

    public final void onLorlaLio(LorlaLio lorlaLio) {
        MainViewModel mainViewModel = this.viewModel;
        BookingResponse bookingResponse = this.booking;
        switch (this.kind) {
            case 0:
                // A null key fails this check and throws before anything is logged or passed on.
                NullChecks.checkNotNullParameter("lorlaLio", lorlaLio);
                AnalyticsEvent event = AnalyticsEvent.CABIN_KEY_OPEN_ONBOARD_SCREEN;
                // The success event is sent with no parameter Bundle.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("cabin_key_fetch_successful", null);
                Timber.i("Log analytics: cabin_key_fetch_successful");
                // The booking code comes from the captured booking, not from the key, so the key
                // is filed under the booking this callback was built for.
                MainViewModel.onLorlaLioReceived(mainViewModel, lorlaLio, bookingResponse.getBookingCode());
                return;
            default:
                NullChecks.checkNotNullParameter("lorlaLio", lorlaLio);
                Timber.d("Found existing cabin key");
                MainViewModel.onLorlaLioReceived(mainViewModel, lorlaLio, bookingResponse.getBookingCode());
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        // Both branches make the same call, and an emission that is not a LorlaLio fails at the
        // cast.
        switch (this.kind) {
            case 0:
                onLorlaLio((LorlaLio) obj);
                return;
            default:
                onLorlaLio((LorlaLio) obj);
                return;
        }
    }
}
