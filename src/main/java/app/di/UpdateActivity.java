/*
 * Base activity that drives Play in-app updates. onCreate sets appUpdateManager, which every later
 * method reads and fails without. Each onResume fetches update info and passes it to
 * AppUpdateInstallHandler variant 1, which may show the install snackbar or call requestUpdate.
 * requestUpdate starts the flow and attaches AppUpdateResultListener, which can register an
 * InstallStateListener. onDestroy unregisters that listener under the same manager lock.
 */
package app.di;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;

import app.core.BaseActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.jallanor.eckeroline.R;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;
import timber.log.Timber;

public abstract class UpdateActivity extends BaseActivity {
    /**
     * Set only in onCreate unless a value is assigned before it; onResume, requestUpdate and
     * onDestroy throw the uninitialized-property exception while it is null.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Set by AppUpdateResultListener when a type 0 flow returns -1; null means onDestroy has
     * nothing to unregister.
     */
    public InstallStateListener installStateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A manager handed in before onCreate is kept; under Robolectric there is no Play Store, so Play's fake stands in.
        AppUpdateManager updateManager = appUpdateManager != null ? appUpdateManager : "robolectric".equals(Build.FINGERPRINT) ? new FakeAppUpdateManager(this) : AppUpdateManagerFactory.create(this);
        NullChecks.checkNotNullExpressionValue("create(...)", updateManager);
        this.appUpdateManager = updateManager;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InstallStateListener installStateListener = this.installStateListener;
        if (installStateListener != null) {
            AppUpdateManager updateManager = this.appUpdateManager;
            if (updateManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                throw null;
            }
            // Locks the manager, as AppUpdateResultListener does when registering, so that
            // registering and unregistering do not interleave.
            synchronized (updateManager) {
                updateManager.unregisterListener(installStateListener);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUpdateManager updateManager = this.appUpdateManager;
        if (updateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        // Runs on every resume, so a download that finished while the activity was paused still
        // gets its snackbar.
        Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
        AppUpdateInstallHandler handler = new AppUpdateInstallHandler(1, this);
        updateInfoTask.addOnSuccessListener(new CallbackForwarder(0, handler));
    }

    /**
     * resultCode is passed to AppUpdateOptions.defaultOptions as the update type, so 0 and 1
     * follow the values that AppUpdateInstallHandler picks.
     */
    public final void requestUpdate(AppUpdateInfo appUpdateInfo, int resultCode) {
        Timber.d("Request update");
        AppUpdateManager updateManager = this.appUpdateManager;
        if (updateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        // An info launches at most once; Play fails the task for a used info or a type it does
        // not allow.
        Task<Integer> task = updateManager.startUpdateFlow(appUpdateInfo, this, AppUpdateOptions.defaultOptions(resultCode));
        // Listeners are attached for every outcome, including failed tasks.
        AppUpdateResultListener resultListener = new AppUpdateResultListener(resultCode, this);
        task.addOnSuccessListener(new CallbackForwarder(2, resultListener));
        task.addOnFailureListener(new FailureLogger(0));
    }

    public final void showUpdateDownloadedSnackbar() {
        // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed or another bar replaces
        // it, so the install prompt does not time out.
        Snackbar messageBar = Snackbar.make(findViewById(android.R.id.content), getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
        styleSnackbar(messageBar);
        // Completes the downloaded update.
        messageBar.setAction(R.string.update_install, v -> appUpdateManager.completeUpdate());
        messageBar.show();
    }

    public final void styleSnackbar(Snackbar messageBar) {
        int color = getColor(R.color.snack_bar_text_color);
        // Assumes that child 0 of the snackbar layout is a SnackbarContentLayout, the Material
        // default; the casts fail otherwise.
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) messageBar.getView();
        ((SnackbarContentLayout) layout.getChildAt(0)).getMessageView().setTextColor(color);
        layout.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.snack_bar_bg_color)));
        ((SnackbarContentLayout) layout.getChildAt(0)).getActionView().setTextColor(getColor(R.color.snack_bar_action_text_color));
    }
}
