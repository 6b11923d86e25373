/*
 * Handles a failed cabin-key lookup by resetting LorlaLio state, logging the error, and sending it
 * to Crashlytics unless it is an EmptyResultSetException. It then starts a fresh key fetch, but
 * only while the journey's arrival time is still ahead. The fetch goes through the stored key and
 * LorlaLioFetchStep, or straight to the repository when forceFetch is set. The result goes to
 * LorlaLioCallback or LorlaLioErrorCallback, and the subscription is kept in the view model's
 * disposables.
 */
package app.bookingview;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.jallanor.eckeroline.model.BookingResponse;
import com.jallanor.eckeroline.model.JourneyInfo;
import com.jallanor.eckeroline.viewmodel.MainViewModel;

import timber.log.Timber;
import app.booking.LorlaLioStore;
import app.booking.StoreCallbacks;
import app.booking.StoreFunctions;
import app.lorlalio.LorlaLioFetchStep;
import app.lorlalio.LorlaLioManager;
import app.lorlalio.CabinItem;
import app.util.AnalyticsEvent;
import app.util.DateUtils;
import androidx.room.EmptyResultSetException;
import io.reactivex.rxjava3.core.Observable;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

import java.util.Date;
import java.util.TimeZone;

public final class LorlaLioErrorHandler implements Consumer {
    public final MainViewModel viewModel;
    public final BookingResponse booking;
    public final JourneyInfo journey;
    public final CabinItem cabinInfo;

    public LorlaLioErrorHandler(MainViewModel viewModel, BookingResponse booking, JourneyInfo journey, CabinItem cabinInfo) {
        this.viewModel = viewModel;
        this.booking = booking;
        this.journey = journey;
        this.cabinInfo = cabinInfo;
    }

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        NullChecks.checkNotNullParameter("it", it);
        MainViewModel viewModel = this.viewModel;
        // The reset runs before the arrival check, so LorlaLio state is cleared even when no new
        // fetch follows.
        viewModel.resetLorlaLio();
        Timber.Forest root = Timber.Forest;
        root.e(it);
        root.d("Cabin key not found - try to fetch the cabin key");
        // EmptyResultSetException errors are only logged; any other error is also reported.
        if (!(it instanceof EmptyResultSetException)) {
            FirebaseCrashlytics.getInstance().recordException(it);
        }
        CabinItem cabinInfo = this.cabinInfo;
        // Captured once and used twice: it gates the analytics event and is passed to
        // LorlaLioErrorCallback.
        boolean hasCabinNumber = cabinInfo.cabinNumber != null;
        TimeZone timeZone = DateUtils.TIME_ZONE;
        JourneyInfo journey = this.journey;
        Date arrivalTime = journey.getArrivalTime();
        Date nowUtc = DateUtils.nowUtc();
        NullChecks.checkNotNullParameter("arrivalTime", arrivalTime);
        // before() is strict, so an arrival equal to now still counts as not ended. For example,
        // arrival at 10:00 with now at 10:05 means ended, and the method returns without touching
        // the loading flag.
        boolean journeyEnded = arrivalTime.before(nowUtc);
        root.d("Arrival time: " + arrivalTime + " Date: " + nowUtc + ". Journey has ended? " + journeyEnded);
        if (journeyEnded) {
            root.d("Journey has already ended, don't fetch the key");
            return;
        }
        root.d("Fetch cabin key");
        // The loading flag is set only on the path that actually starts a fetch.
        viewModel.lorlaLioLoading.set(Boolean.TRUE);
        // The cabin_key_fetch event is logged only when a cabin number exists.
        if (hasCabinNumber) {
            AnalyticsEvent analyticsEvent = AnalyticsEvent.CABIN_KEY_OPEN_ONBOARD_SCREEN;
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("cabin_key_fetch", null);
            root.i("Log analytics: cabin_key_fetch");
        }
        BookingResponse booking = this.booking;
        String bookingCode = booking.getBookingCode();
        int journeyNumber = journey.getJourneyNumber();
        String cabinNumber = cabinInfo.cabinNumber;
        LorlaLioManager lorlaLioRepository = viewModel.lorlaLioRepository;
        // The booking code and cabin category must be non-null, but cabinNumber may be null and is
        // passed on unchanged.
        NullChecks.checkNotNullParameter("bookingCode", bookingCode);
        String cabinCategory = cabinInfo.cabinCategory;
        NullChecks.checkNotNullParameter("cabinCategory", cabinCategory);
        Observable lorlaLio;
        // Without forceFetch the stored key is read first and passed through LorlaLioFetchStep;
        // with forceFetch the repository is called directly.
        if (!cabinInfo.forceFetch) {
            // Read the stored key first and fetch it only when needed
            LorlaLioStore store = (LorlaLioStore) lorlaLioRepository.store;
            // Store errors are logged through StoreCallbacks.ON_ERROR before flatMap, and the
            // error still propagates to the subscriber.
            lorlaLio = store.keys.map(StoreFunctions.SELECT_KEY)
                    .doOnError(StoreCallbacks.ON_ERROR)
                    .flatMap(new LorlaLioFetchStep(lorlaLioRepository, bookingCode, journeyNumber, cabinNumber, cabinCategory, 0));
            Intrinsics.checkNotNull(lorlaLio);
        } else {
            lorlaLio = lorlaLioRepository.fetchLorlaLio(bookingCode, cabinNumber, cabinCategory, journeyNumber);
        }
        // ViewModelErrorConsumer runs before the error reaches LorlaLioErrorCallback, and adding
        // the Disposable ties the subscription to the view model's container.
        Disposable disposable = lorlaLio.doOnError(new ViewModelErrorConsumer(viewModel, 2))
                .subscribe(new LorlaLioCallback(viewModel, booking, 0), new LorlaLioErrorCallback(viewModel, hasCabinNumber));
        viewModel.disposables.add(disposable);
    }
}
