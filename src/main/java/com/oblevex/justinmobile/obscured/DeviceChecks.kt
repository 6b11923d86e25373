/*
 * Answers platform questions for the BLE code. The isXOrLater flags compare the running device's
 * SDK_INT, while targetsAtLeastM reads the app's own targetSdkVersion. The location helpers
 * combine those checks with the permission flags below. Every member is computed again on each
 * access, so nothing is cached.
 */
package com.oblevex.justinmobile.obscured

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Build

@SuppressLint("ObsoleteSdkInt")
object DeviceChecks {

    @JvmStatic
    val isSOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    val isROrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    val isQOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    val isPieOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    @JvmStatic
    val isOreoOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun targetsAtLeastM(context: Context): Boolean {
        val info = context.applicationInfo
        return info.targetSdkVersion >= Build.VERSION_CODES.M
    }

    @JvmStatic
    fun isLocationAvailable(context: Context): Boolean {
        return targetsAtLeastM(context) && isLocationGranted
    }

    /**
     * Returns true without asking the system when location is not granted. Otherwise it queries
     * the gps provider of the location service and treats any exception from that lookup as
     * disabled.
     */
    fun isGpsEnabled(context: Context): Boolean {
        return if (!isLocationGranted) {
            true
        } else {
            val manager = context.getSystemService("location") as LocationManager
            try {
                manager.isProviderEnabled("gps")
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * This flag and the ones below take no context and return true on every call, so
     * isLocationAvailable depends only on the target SDK check and isGpsEnabled always reaches the
     * provider query.
     */
    @JvmStatic
    val isScanAllowed: Boolean
        get() = true

    @JvmStatic
    val isConnectAllowed: Boolean
        get() = true

    @JvmStatic
    val isAdvertiseAllowed: Boolean
        get() = true

    @JvmStatic
    val isNotificationAllowed: Boolean
        get() = true

    @JvmStatic
    val isBackgroundAllowed: Boolean
        get() = true

    @JvmStatic
    val isNearbyAllowed: Boolean
        get() = true

    @JvmStatic
    val isLocationGranted: Boolean
        get() = true
}
