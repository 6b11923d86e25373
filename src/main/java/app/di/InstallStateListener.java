package app.di;

import com.jallanor.eckeroline.R;
import com.google.android.play.core.install.zza;

public final class InstallStateListener implements e5.a_2 {
    public final UpdateActivity activity;

    public InstallStateListener(UpdateActivity activity) {
        this.activity = activity;
    }

    public final void a(zza zza) {
        int i;
        UpdateActivity updateActivity = this.activity;
        c6.y_2.j("this$0", updateActivity);
        int status = zza.a;
        // Status 5 and 6 show an error snackbar, status 11 offers the downloaded update, and any
        // other status is ignored.
        if (status != 5) {
            if (status != 6) {
                if (status == 11) {
                    fb.d_2.a.k("Update downloaded");
                    updateActivity.showUpdateDownloadedSnackbar();
                    return;
                }
                return;
            }
            fb.d_2.a.k("In-app update cancelled");
            i = R.string.error_update_cancelled;
        } else {
            fb.d_2.a.k("In-app update failed");
            i = R.string.error_update_failed;
        }
        // The snackbar attaches to view id 16908290 of the activity and shows the text chosen
        // above.
        w4.n_2 snackbar = w4.n_2.f(updateActivity.findViewById(16908290), updateActivity.getString(i));
        updateActivity.styleSnackbar(snackbar);
        snackbar.g(R.string.update_close, new SnackBarCloseListener());
        snackbar.h();
    }
}
