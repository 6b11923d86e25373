/*
 * Handles a failed request by sorting the Throwable into three groups: HTTP errors, timeouts or
 * unknown hosts, and everything else. An HTTP 403 posts a key-mismatch message. When showAnalytics
 * is set, any HTTP error is also logged to Firebase Analytics with its code and message. Network
 * failures rely on the view model's unusedFlag, so only the first one raises the poor-connection
 * warning; later ones, like all other non-HTTP errors, go to Crashlytics.
 */
package app.bookingview;

import android.os.Bundle;

import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.viewmodel.MainViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.util.AnalyticsEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.FirebaseApp;
import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;
import retrofit2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import app.util.NullChecks;

/**
 * Every failure ends with resetLorlaLio and an error log, whatever branch ran.
 */
public final class LorlaLioErrorCallback implements Consumer<Throwable> {
    public final MainViewModel viewModel;
    /**
     * Gates only the Analytics event in the HTTP branch. The 403 message, the network handling and
     * the reset happen regardless of this flag.
     */
    public final boolean showAnalytics;

    public LorlaLioErrorCallback(MainViewModel mainViewModel, boolean showAnalytics) {
        this.viewModel = mainViewModel;
        this.showAnalytics = showAnalytics;
    }

    @Override
    public final void accept(Throwable it) {
        NullChecks.checkNotNullParameter("it", it);
        boolean isHttpError = it instanceof HttpException;
        MainViewModel mainViewModel = this.viewModel;
        if (isHttpError) {
            HttpException httpError = (HttpException) it;
            int statusCode = httpError.code();
            if (statusCode == 403) {
                // Only 403 posts this message. Other status codes go straight on to the optional
                // analytics logging.
                mainViewModel.keyMismatchMessage.onNext(R.string.key_connection_mismatch);
            }
            if (this.showAnalytics) {
                AnalyticsEvent event = AnalyticsEvent.CABIN_KEY_OPEN_ONBOARD_SCREEN;
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
                Bundle bundle = new Bundle();
                // The status becomes text, so a 500 is stored as "500" under error_code.
                String code = String.valueOf(statusCode);
                NullChecks.checkNotNullParameter("value", code);
                bundle.putString("error_code", code);
                String message = httpError.message();
                NullChecks.checkNotNullExpressionValue("message(...)", message);
                bundle.putString("error_message", message);
                firebaseAnalytics.logEvent("cabin_key_fetch_unsuccessful", bundle);
                Timber.d("Log analytics: cabin_key_fetch_unsuccessful, error code: " + statusCode + ", error message: " + message);
            }
        } else if (it instanceof SocketTimeoutException || it instanceof UnknownHostException) {
            // The first network failure raises the poor-connection warning, later ones are reported
            if (!mainViewModel.unusedFlag) {
                mainViewModel.getPoorConnection().postValue(Boolean.TRUE);
                // The flag lives on the view model and is not cleared here. Later timeouts through
                // any callback sharing that view model are therefore recorded rather than warned
                // about.
                mainViewModel.unusedFlag = true;
            } else {
                FirebaseCrashlytics.getInstance().recordException(it);
            }
        } else {
            // HTTP errors never reach Crashlytics. Only the second and later network failures and
            // every other non-HTTP error are recorded.
            FirebaseCrashlytics.getInstance().recordException(it);
        }
        mainViewModel.resetLorlaLio();
        Timber.e(it);
    }
}
