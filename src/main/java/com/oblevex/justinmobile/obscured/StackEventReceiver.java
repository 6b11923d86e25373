/*
 * Routes BLE service broadcasts to a BleStackV2. Incoming hex data goes to handleData, a
 * disconnect goes to onGattDisconnected, a connect sets the shared connected flag, and a finished
 * write clears the active flag. While the running flag is false, every broadcast is answered with
 * error 407 on the process callback instead.
 */
package com.oblevex.justinmobile.obscured;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

public final class StackEventReceiver extends BroadcastReceiver {
    public final BleStackV2 coordinator;

    public StackEventReceiver(BleStackV2 coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BleStackV2 bleStack = this.coordinator;
        // This check comes before the action switch, so connect and disconnect events also become
        // error 407 once the process has stopped.
        if (!bleStack.getProcessStatus().isRunning()) {
            ProcessCallback.CallbackDispatcher.onError(bleStack.processCallback, new JustinException(407));
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE":
                    String stringExtra = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA");
                    if (stringExtra != null) {
                        bleStack.logger.debug("Data received");
                        bleStack.logger.debug("ACTION_DATA_AVAILABLE: " + stringExtra);
                        bleStack.handleData(stringExtra);
                        return;
                    }
                    // A data broadcast without the extra string throws out of onReceive; the stack
                    // is not reset here.
                    throw new StackCoordinatorException("StackCoordinator error: Received null data!");
                case "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED":
                    bleStack.logger.debug("Data correctly written");
                    bleStack.setActive(false);
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_CONNECTED":
                    bleStack.logger.debug("ACTION_GATT_CONNECTED received");
                    bleStack.getProcessStatus().setConnected(true);
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED":
                    bleStack.logger.debug("ACTION_GATT_DISCONNECTED received");
                    bleStack.onGattDisconnected();
                    return;
                case "com.oblevex.bluetooth.ACTION_GATT_WROTE_DESCRIPTOR":
                    bleStack.logger.debug("Descriptor write received");
                    return;
                default:
                    return;
            }
        }
    }
}
