/*
 * Picks at class load the permissions needed to scan for nearby devices: Bluetooth scan and
 * connect from API level 31 on, coarse and fine location before it. hasPermissions reports whether
 * every permission in that list is granted.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import app.util.NullChecks;
import androidx.core.content.ContextCompat;

public abstract class ScanPermissions {

    public static final String[] permissions;

    static {
        permissions = (Build.VERSION.SDK_INT >= 31 ?
                new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"} :
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
    }

    // True only when every permission is granted.
    public static boolean hasPermissions(Context context) {
        NullChecks.checkNotNullParameter("context", (Object) context);
        boolean hasPermissions = true;

        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not granted ends the
            // loop with false.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }
}
