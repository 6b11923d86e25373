/*
 * Three session states, READY, AUTH_STEP_1 and IN_SESSION; getName returns each constant's own
 * name.
 */
package app.session;

import com.oblevex.justinmobile.obscured.OperationState;

public enum SessionPhase implements OperationState {
    READY,
    AUTH_STEP_1,
    IN_SESSION;

    @Override
    public String getName() {
        return this.toString();
    }
}
