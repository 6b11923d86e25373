/*
 * Checks the runtime permissions BLE needs and returns the first missing one as a JustinException
 * with a numeric code, or null. Nothing is checked unless isBleSupported holds. Location is
 * checked before the Bluetooth permissions, and the API level picks which permission names are
 * asked for.
 */
package com.oblevex.justinmobile.obscured;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.oblevex.justinmobile.sdk.common.OpenForTesting;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

@OpenForTesting
public class BlePermissionChecker {

    public final Context context;

    public boolean isBleSupported() {
            return DeviceChecks.targetsAtLeastM(context) && DeviceChecks.isLocationGranted();
    }

    public JustinException checkPermissions() {
        JustinException exception = null;
        if (isBleSupported()) {
            if (requiresLocationPermission()) {
                String checkString;
                if (Build.VERSION.SDK_INT >= 29) {
                    checkString = Manifest.permission.ACCESS_FINE_LOCATION;
                } else {
                    checkString = Manifest.permission.ACCESS_COARSE_LOCATION;
                }
                // A result other than 0 (PackageManager.PERMISSION_GRANTED) counts as denied. The
                // code is 504 on API 29 and up, where fine location is checked, and 501 below.
                int permission = context.checkCallingOrSelfPermission(checkString);
                if (permission != 0) {
                    exception = new JustinException(Build.VERSION.SDK_INT >= 29 ? 504 : 501);
                }

            }

            // Bluetooth permissions are checked only once location passed, so a caller sees one
            // failure at a time.
            if (exception == null) {
                exception = checkBluetoothPermissions();
            }
        }
        return exception;
    }

    public JustinException checkBluetoothPermissions() {
        // From API 31, scan and connect are checked separately, scan first, giving 506 or 507.
        // Below it, BLUETOOTH and BLUETOOTH_ADMIN must both be granted or 404 results.
        if (Build.VERSION.SDK_INT >= 31) {
            int permission = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN);
            if (permission != 0) {
                return new JustinException(506);
            }
            permission = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_CONNECT);
            if (permission != 0) {
                return new JustinException(507);
            }
        } else {
            int permission = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH);
            int adminPermission = context.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN);
            if (permission != 0 || adminPermission != 0) {
                return new JustinException(404);
            }
        }

        return null;
    }

    public boolean requiresLocationPermission() {
        // Location is required only below API 31.
        return isBleSupported() && Build.VERSION.SDK_INT < 31;
    }

    public BlePermissionChecker(Context context) {
        this.context = context;
    }
}
