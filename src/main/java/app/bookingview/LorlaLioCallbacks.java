/*
 * Receives BLE lock results and turns them into view model updates. A success with op result 2
 * opens the lock, and any other result rejects it with a message. A found device sets the state to
 * locked. A failure rejects the lock and maps the SDK error code to a user message. Success logs
 * an analytics event, failure records the exception in Crashlytics, and both end by calling
 * initScope on the view model.
 */
package app.bookingview;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import lorlalio.LockingState;
import com.jallanor.eckeroline.R;
import com.jallanor.eckeroline.viewmodel.LorlaLioViewModel;
import com.oblevex.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.util.AnalyticsEvent;
import timber.log.Timber;
import app.util.NullChecks;

public final class LorlaLioCallbacks implements IJustinBleResultAndDiscoverCallbacks {
    public final LorlaLioViewModel viewModel;

    public LorlaLioCallbacks(LorlaLioViewModel model) {
        this.viewModel = model;
    }

    @Override
    public void onSuccess(JustinResult justinResult) {
        NullChecks.checkNotNullParameter("justinResult", justinResult);
        LockingState nextState = justinResult.getOpResult() == 2 ?
                LockingState.OPEN :
                LockingState.REJECTED;
        // Only a rejection sets a progress message; an open result leaves the current message as
        // it was.
        if (nextState == LockingState.REJECTED) {
            viewModel.progress.set(R.string.access_rejected);
        }
        viewModel.updateLockState(nextState);
        LorlaLioViewModel.initScope(viewModel);
        AnalyticsEvent analyticsEvent;
        // Picks the analytics event from the lock state's position in its enum.
        switch (viewModel.lockState.ordinal()) {
            // Ordinal 1 maps to the success event and 2 to the rejected event, so this depends on
            // the enum's declaration order; lockState is read after updateLockState has run.
            case 1:
                analyticsEvent = AnalyticsEvent.CABIN_KEY_SUCCESSFUL;
                break;
            case 2:
                analyticsEvent = AnalyticsEvent.CABIN_KEY_REJECTED;
                break;
            default:
                analyticsEvent = null;
                break;
        }
        // The event is logged without parameters, and only when an ordinal matched.
        if (analyticsEvent != null) {
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(analyticsEvent.value, null);
            Timber.d("Log analytics: " + analyticsEvent.value);
        }
    }

    @Override
    public void onDeviceFound() {
        // Discovery alone marks the lock as locked; opening waits for onSuccess.
        viewModel.updateLockState(LockingState.LOCKED);
        Timber.i("Peripheral found");
    }

    @Override
    public void onFailure(JustinException ex) {
        NullChecks.checkNotNullParameter("ex", ex);
        viewModel.updateLockState(LockingState.REJECTED);
        Timber.e(ex);
        AnalyticsEvent analyticsEvent = AnalyticsEvent.CABIN_KEY_OPEN_ONBOARD_SCREEN;
        FirebaseCrashlytics.getInstance().recordException(ex);
        Timber.w("Error code: " + ex.getErrorCode());
        // Codes map to messages as follows: 401 means still running, 410 means timeout, 501 to 504
        // mean location is off, and 404, 405, 500, 506 and 507 mean Bluetooth is off. Any other
        // code keeps the current message, while the state has already been set to rejected.
        int errorCode = ex.getErrorCode();
        if (errorCode == 401) {
            viewModel.progress.set(R.string.error_process_still_running);
        } else if (errorCode == 410) {
            viewModel.progress.set(R.string.timeout_reached);
        } else if (errorCode == 503 || errorCode == 504) {
            viewModel.progress.set(R.string.location_not_enabled);
        } else {
            switch (errorCode) {
                case 500:
                    viewModel.progress.set(R.string.bluetooth_not_enabled);
                    break;
                case 501:
                    // Fall through.
                case 502:
                    viewModel.progress.set(R.string.location_not_enabled);
                    break;
                default:
                    switch (errorCode) {
                        case 404:
                            // Fall through.
                        case 405:
                            // Fall through.
                        case 506:
                            // Fall through.
                        case 507:
                            viewModel.progress.set(R.string.bluetooth_not_enabled);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
        LorlaLioViewModel.initScope(viewModel);
    }
}
