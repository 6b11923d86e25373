/*
 * Two operation states, ready and connected, whose getName returns nfs_state for both.
 */
package app.session;

import com.oblevex.justinmobile.obscured.OperationState;

public enum NfsState implements OperationState {
    READY,
    CONNECTED;

    @Override
    public String getName() {
        return "nfs_state";
    }
}
