package com.oblevex.justinmobile.obscured;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

/**
 * Routes stack broadcasts to the owning BleStackV2 through its static access helpers.
 */
public final class StackEventReceiver extends BroadcastReceiver {
    public final BleStackV2 coordinator;

    public StackEventReceiver(BleStackV2 coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BleStackV2 bleStack = this.coordinator;
        // While flag two is cleared, each broadcast is reported as error 407 and no action is
        // handled.
        if (!BleStackV2.access$getProcessStatus$p(bleStack).isRunning()) {
            ProcessCallback.CallbackDispatcher.onError(BleStackV2.access$getProcessCallback$p(bleStack), new JustinException(407));
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE":
                    // The payload is a hex string, and handleData rejects non-hex text. A missing
                    // extra throws here instead of going through the callback.
                    String stringExtra = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA");
                    if (stringExtra != null) {
                        BleStackV2.access$getLogger$p(bleStack).debug("Data received");
                        BleStackV2.access$getLogger$p(bleStack).debug("ACTION_DATA_AVAILABLE: " + stringExtra);
                        BleStackV2.access$handleData(bleStack, stringExtra);
                        return;
                    }
                    throw new StackCoordinatorException("StackCoordinator error: Received null data!");
                case "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED":
                    BleStackV2.access$getLogger$p(bleStack).debug("Data correctly written");
                    // A finished write clears the active flag. handleKey sets it again for the
                    // next key.
                    BleStackV2.access$setStackActive(bleStack, false);
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_CONNECTED":
                    BleStackV2.access$getLogger$p(bleStack).debug("ACTION_GATT_CONNECTED received");
                    BleStackV2.access$getProcessStatus$p(bleStack).setConnected(true);
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED":
                    BleStackV2.access$getLogger$p(bleStack).debug("ACTION_GATT_DISCONNECTED received");
                    // A disconnect does a full reset, which also unregisters this receiver.
                    BleStackV2.access$onGattDisconnected(bleStack);
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR":
                    BleStackV2.access$getLogger$p(bleStack).debug("Descriptor write received");
                    return;
                // This also covers services-discovered, which the intent filter admits but which
                // needs no action here.
                default:
                    return;
            }
        }
    }
}
