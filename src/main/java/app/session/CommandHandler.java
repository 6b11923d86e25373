/*
 * Callback that acts on an Operation according to kind. Only kind 2 has an effect: it dispatches
 * the writeRandomSigned event on the audit-trail operation it was given. Kinds 0, 1, 3 and every
 * other value cast the operation and return.
 */
package app.session;

import com.oblevex.justinmobile.obscured.AuditTrailOperation;
import com.oblevex.justinmobile.obscured.BleFlowContract;
import com.oblevex.justinmobile.obscured.Callback;
import com.oblevex.justinmobile.obscured.Operation;
import com.oblevex.justinmobile.obscured.BleFlowOperation;

/**
 * Kind 2 expects an AuditTrailOperation; every other kind casts to BleFlowOperation, so passing another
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
        // Kinds 0, 1, 3 and the default branch have identical bodies and differ only in their case
        // label.
        switch (this.kind) {
            case 0: {
                BleFlowOperation error = (BleFlowOperation) operation;
                return;
            }
            case 1: {
                BleFlowOperation error = (BleFlowOperation) operation;
                return;
            }
            case 2:
                ((AuditTrailOperation) operation).dispatch(BleFlowContract.BleEvent.writeRandomSigned);
                return;
            case 3: {
                BleFlowOperation error = (BleFlowOperation) operation;
                return;
            }
            default: {
                BleFlowOperation error = (BleFlowOperation) operation;
                return;
            }
        }
    }
}
