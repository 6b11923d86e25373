package app.session;

import com.oblevex.justinmobile.obscured.AuditTrailError;
import com.oblevex.justinmobile.obscured.BleFlowContract;
import com.oblevex.justinmobile.obscured.Callback;
import com.oblevex.justinmobile.obscured.Operation;
import com.oblevex.justinmobile.obscured.ResponseError;

/**
 * Kind 2 expects an AuditTrailError; every other kind casts to ResponseError, so passing another
 * type throws ClassCastException.
 */
public final class CommandHandler implements Callback {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;

    public CommandHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handle(Operation operation) {
        switch (this.kind) {
            case 0: {
                ResponseError error = (ResponseError) operation;
                return;
            }
            case 1: {
                ResponseError error = (ResponseError) operation;
                return;
            }
            // Moves the flow on by dispatching writeRandomSigned on the received operation.
            case 2:
                ((AuditTrailError) operation).dispatch(BleFlowContract.BleEvent.writeRandomSigned);
                return;
            case 3: {
                ResponseError error = (ResponseError) operation;
                return;
            }
            default: {
                ResponseError error = (ResponseError) operation;
                return;
            }
        }
    }
}
