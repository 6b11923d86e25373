/*
 * Reacts to changes in the in-app update install state for an UpdateActivity. A downloaded update
 * hands off to the activity's own snackbar. A failed or cancelled update is logged and shown in an
 * indefinite snackbar with the matching error text and a close action. Every other status is
 * ignored.
 */
package app.di;

import com.jallanor.eckeroline.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import timber.log.Timber;
import app.util.NullChecks;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final UpdateActivity activity;

    public InstallStateListener(UpdateActivity activity) {
        this.activity = activity;
    }

    public final void onStateUpdate(InstallState zza) {
        int i;
        UpdateActivity updateActivity = this.activity;
        NullChecks.checkNotNullParameter("this$0", updateActivity);
        int status = zza.installStatus();
        // Statuses 5 and 6 only choose the log line and error string, then share the snackbar code
        // after the branches, while 11 returns early.
        if (status != 5) {
            if (status != 6) {
                if (status == 11) {
                    Timber.Forest.i("Update downloaded");
                    updateActivity.showUpdateDownloadedSnackbar();
                    return;
                }
                return;
            }
            Timber.Forest.i("In-app update cancelled");
            i = R.string.error_update_cancelled;
        } else {
            Timber.Forest.i("In-app update failed");
            i = R.string.error_update_failed;
        }
        // LENGTH_INDEFINITE keeps the message up until the user acts.
        Snackbar snackbar = Snackbar.make(updateActivity.findViewById(16908290), updateActivity.getString(i), Snackbar.LENGTH_INDEFINITE);
        updateActivity.styleSnackbar(snackbar);
        snackbar.setAction(R.string.update_close, new SnackBarCloseListener());
        snackbar.show();
    }
}
