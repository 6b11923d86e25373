/*
 * Holds one flow's latest response, error and service for the state actions.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;

public final class BleFlowOperation extends JustinOperation {

    public final BleParameters getResponse() {
        return this.response;
    }

    public final void setResponse(BleParameters response) {
        this.response = response;
    }

    @Override
    public void clearFields() {
        // Clears the per-step exception and response but keeps justinBleService, which
        // ConstantStateAction and the flow still use to disconnect.
        this.exception = null;
        this.response = null;
    }

    public BleParameters response;
    public JustinBleService justinBleService;

    public final JustinBleService getJustinBleService() {
        return this.justinBleService;
    }

    public BleFlowOperation() {
    }
}
