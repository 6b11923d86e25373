/*
 * Wraps three MainActivity actions as a no-argument Kotlin function. Kind 0 opens the system Wi-Fi
 * settings, kind 1 posts false to the view model's poorConnection flag, and any other kind opens
 * this app's details page in system settings. invoke delegates to performAction for every kind and
 * returns Unit.
 */
package app.di;

import android.content.Intent;
import android.net.Uri;

import app.util.ScanPermissions;
import com.jallanor.eckeroline.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.NullChecks;

public final class SettingsLauncher extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public SettingsLauncher(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    public final void performAction() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.getClass();
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                // resolveActivity guards startActivity: when no activity handles the intent, the
                // call does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                mainActivity.getViewModel().getPoorConnection().postValue(Boolean.FALSE);
                return;
            default:
                String[] permissions = ScanPermissions.permissions;
                NullChecks.checkNotNullParameter("context", mainActivity);
                Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI is package:<this app's package name>, so the settings screen opens
                // this app's own details, and the same resolve check follows.
                detailsIntent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                if (detailsIntent.resolveActivity(mainActivity.getPackageManager()) != null) {
                    mainActivity.startActivity(detailsIntent);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Every case runs the same code, because kind matters only inside performAction.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }

}
