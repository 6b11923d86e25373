/*
 * Receives the Integer result of an update flow task and registers a new InstallStateListener on
 * the activity's update manager, but only for a result of -1 when the flow was started with type
 * 0.
 */
package app.di;

import com.google.android.play.core.appupdate.AppUpdateManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class AppUpdateResultListener extends Lambda implements Function1 {
    /**
     * Holds the type value that requestUpdate passed to AppUpdateOptions.defaultOptions, not an
     * activity result.
     */
    public final int resultCode;
    public final UpdateActivity activity;

    public AppUpdateResultListener(int resultCode, UpdateActivity activity) {
        super(1);
        this.resultCode = resultCode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        Timber.d("Update flow task result: " + num);
        if (num != null && num.intValue() == -1 && this.resultCode == 0) {
            UpdateActivity updateActivity = this.activity;
            InstallStateListener installStateListener = new InstallStateListener(updateActivity);
            // Stored on the activity so onDestroy can unregister it; the lock on the manager
            // matches the one taken there.
            updateActivity.installStateListener = installStateListener;
            AppUpdateManager updateManager = updateActivity.appUpdateManager;
            if (updateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            synchronized (updateManager) {
                updateManager.registerListener(installStateListener);
            }
        }
        return Unit.INSTANCE;
    }
}
