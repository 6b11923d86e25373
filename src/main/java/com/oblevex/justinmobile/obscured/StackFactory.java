/*
 * Chooses the protocol stack for a device's version string and builds the intent filter its
 * broadcast receiver registers with. Version "0100" gives a BleDigitalKeyProcess and "0200" a
 * BleStackV2; isSupportedVersion accepts exactly those two strings.
 */
package com.oblevex.justinmobile.obscured;

import android.content.Context;
import android.content.IntentFilter;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;


public final class StackFactory {
    public static final ILogger LOG = LoggerFactory.getLogger(StackFactory.class);
    public static final StackFactory INSTANCE = new StackFactory();
    public static final String VERSION_0100 = "0100";
    public static final String VERSION_0200 = "0200";
    public static final String[] VERSIONS = {VERSION_0100, VERSION_0200};

    /**
     * A new filter is built on each call and lists six service actions. StackEventReceiver acts on
     * five of them; services-discovered falls to its default case.
     */
    public final IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR");
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED");
        return intentFilter;
    }

    public final boolean isSupportedVersion(String deviceVersion) {
        for (String supportedVersion : VERSIONS) {
            // TextUtils.equals treats null and text as different, so a null device version returns
            // false.
            if (android.text.TextUtils.equals(supportedVersion, deviceVersion)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other version returns null, so callers must check the result. A null version throws
     * NullPointerException at version.equals.
     */
    public final BaseStack createStack(String version, Context context, JustinBleService justinBleService, ProcessCallback processCallback, FlagHolder processStatus) {
        BaseStack baseStack;
        if (version.equals(VERSION_0100)) {
            LOG.debug("Salto Bluetooth version 0100");
            baseStack = new BleDigitalKeyProcess(context, justinBleService, processCallback, processStatus);
        } else {
            baseStack = null;
            if (version.equals(VERSION_0200)) {
                LOG.debug("Salto Bluetooth version 0200");
                baseStack = new BleStackV2(context, justinBleService, processCallback, processStatus);
            }
        }
        return baseStack;
    }
}
