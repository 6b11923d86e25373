/*
 * Four operation states for a card exchange; getName returns the same empty string for every
 * constant, so names cannot tell them apart.
 */
package app.session;

import com.oblevex.justinmobile.obscured.OperationState;

public enum CardPhase implements OperationState {
    SELECTED,
    MULTI_RECV,
    PROCESS,
    MULTI_SEND;

    @Override
    public String getName() {
        return "";
    }
}
