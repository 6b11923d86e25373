/*
 * Kotlin-style one-argument function that takes a Play AppUpdateInfo and, depending on variant,
 * decides whether and how UpdateActivity should start an update flow. Variant 0 picks an update
 * type from the priority and the allowed types. Any other variant handles the resume case: a
 * finished download gets the install snackbar, and availability 3 restarts the flow with type 1.
 */
package app.di;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class AppUpdateInstallHandler extends Lambda implements Function1 {
    /**
     * 0 selects the initial-check branch in handleUpdateInfo; every other value selects the resume
     * branch.
     */
    public final int variant;
    public final UpdateActivity activity;

    public AppUpdateInstallHandler(int variant, UpdateActivity activity) {
        super(1);
        this.variant = variant;
        this.activity = activity;
    }

    public final void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        int variant = this.variant;
        UpdateActivity updateActivity = this.activity;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNull(appUpdateInfo);
                int availability = appUpdateInfo.updateAvailability();
                Timber.Forest tree = Timber.Forest;
                tree.d("App update available: " + availability);
                if (availability == 2) {
                    // Null means no request. Priority 4 or more with IMMEDIATE allowed gives 1;
                    // otherwise 0 is chosen only if FLEXIBLE is allowed. Example: priority 5 with
                    // IMMEDIATE allowed gives 1; priority 2 with FLEXIBLE allowed gives 0;
                    // priority 2 with FLEXIBLE refused gives null.
                    Integer updateType = null;
                    if (appUpdateInfo.updatePriority() < 4 || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            updateType = 0;
                        }
                    } else {
                        updateType = 1;
                    }
                    if (updateType != null) {
                        updateActivity.requestUpdate(appUpdateInfo, updateType.intValue());
                    }
                }
                break;
            default:
                // Unlike case 0 there is no null check, so a null info fails on this field read.
                // A downloaded flexible update also reports availability 3, so it is asked first.
                if (appUpdateInfo.installStatus() == 11) {
                    updateActivity.showUpdateDownloadedSnackbar();
                } else if (appUpdateInfo.updateAvailability() == 3) {
                    updateActivity.requestUpdate(appUpdateInfo, 1);
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        // Both branches run the same handler, which does its own variant switch; the result is
        // always Unit.
        switch (this.variant) {
            case 0:
                handleUpdateInfo(appUpdateInfo);
                return Unit.INSTANCE;
            default:
                handleUpdateInfo(appUpdateInfo);
                return Unit.INSTANCE;
        }
    }
}
