/*
 * Owns one BLE scan session. start builds a BleScanner from the system BluetoothManager and a
 * permission checker, starts its scan and keeps it. release and stop act on that kept session and
 * do nothing before start.
 */
package com.oblevex.justinmobile.obscured

import android.bluetooth.BluetoothManager
import android.content.Context
import com.oblevex.justinmobile.sdk.common.TechnologyVersion
import com.oblevex.justinmobile.sdk.exceptions.JustinException

open class BleSessionManager(open val context: Context) {

    interface Listener {
        fun onSuccess(result: BluetoothDeviceInfo)
        fun onError(exception: JustinException)
    }

    private var session: BleScanner? = null

    val activeSession: BleDeviceScanner?
        get() = session

    open val scanner: BlePermissionChecker
        get() = BlePermissionChecker(context)

    fun release() {
        session?.cancel()
    }

    fun stop() {
        session?.resetDeviceList()
    }

    fun start(technologyVersion: TechnologyVersion, interval: Int, callback: Listener) {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Inside also, scanner is the new BleScanner, not the scanner property that was passed to
        // its constructor.
        session = BleScanner(context, technologyVersion, bluetoothManager, scanner).also { scanner ->
            scanner.startScan(interval, callback)
        }
    }
}
