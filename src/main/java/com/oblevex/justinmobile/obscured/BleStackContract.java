/*
 * isActive is just getActive under another name, and handleResponse does nothing unless a stack
 * overrides it.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.model.DigitalKey;

/**
 * A lock protocol stack run over an open GATT link.
 */
public interface BleStackContract {

    void handleKey(DigitalKey digitalKey);

    String[] getCapabilities();

    void onStop();

    boolean getActive();

    default boolean isActive() {
        return getActive();
    }

    default void handleResponse() {
    }
}
