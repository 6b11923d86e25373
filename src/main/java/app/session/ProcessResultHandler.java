/*
 * Callback bound to a BleDigitalKeyProcess that finishes a digital-key operation. Kind 0 sorts the
 * audit trail's op result into an OpResult group. For ACCEPTED or REJECTED it passes the trail to
 * onResult; otherwise it reports an error mapped from the op result. It then unregisters the
 * receiver, marks the process inactive, returns the audit operation to IDLE and clears the digital
 * key. Any other kind aborts the process and clears the key.
 */
package app.session;

import com.oblevex.justinmobile.obscured.AuditTrail;
import com.oblevex.justinmobile.obscured.AuditTrailOperation;
import com.oblevex.justinmobile.obscured.BleDigitalKeyProcess;
import com.oblevex.justinmobile.obscured.BleFlowContract;
import com.oblevex.justinmobile.obscured.Callback;
import com.oblevex.justinmobile.obscured.ErrorMapper;
import com.oblevex.justinmobile.obscured.Operation;
import com.oblevex.justinmobile.obscured.ProcessCallback;
import com.oblevex.justinmobile.sdk.common.OpResult;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class ProcessResultHandler implements Callback {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final BleDigitalKeyProcess owner;

    public ProcessResultHandler(BleDigitalKeyProcess owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handle(Operation operation) {
        OpResult.Group group;
        AuditTrail auditTrail;
        BleDigitalKeyProcess process = this.owner;
        ProcessCallback callback;
        switch (this.kind) {
            case 0: {
                AuditTrailOperation error = (AuditTrailOperation) operation;
                NullChecks.checkNotNullParameter("this$0", process);
                process.logger.debug("ENTER PROCESS_OK");
                callback = process.callback;
                auditTrail = error.getAuditTrail();

                // A missing trail, a null built result or an op result with no known group all
                // become UNKNOWN_RESULT, which takes the error path.
                if (auditTrail != null) {
                    JustinResult result = auditTrail.buildResult();
                    if (result != null) {
                        int opResult = result.getOpResult();
                        group = OpResult.INSTANCE.getGroup(opResult);
                        if (group == null) {
                            group = OpResult.Group.UNKNOWN_RESULT;
                        }
                    } else {
                        group = OpResult.Group.UNKNOWN_RESULT;
                    }
                } else {
                    group = OpResult.Group.UNKNOWN_RESULT;
                }

                // ACCEPTED and REJECTED both count as a finished operation, so a rejection is
                // delivered through onResult, not onError.
                if (group == OpResult.Group.ACCEPTED || group == OpResult.Group.REJECTED) {
                    AuditTrail completedTrail = error.getAuditTrail();
                    // Only a present trail can produce ACCEPTED or REJECTED; the check throws if
                    // this second getAuditTrail call returns null.
                    Intrinsics.checkNotNull(completedTrail);
                    callback.onResult(completedTrail);
                } else {
                    ErrorMapper mapper = ErrorMapper.INSTANCE;
                    AuditTrail failedTrail = error.getAuditTrail();
                    JustinResult result;
                    Integer opResult;
                    // The op result is rebuilt from the trail. When the trail or its result is
                    // missing, null goes to the mapper; for example, a null trail gives
                    // toException(null).
                    if (failedTrail != null && (result = failedTrail.buildResult()) != null) {
                        opResult = result.getOpResult();
                    } else {
                        opResult = null;
                    }

                    ProcessCallback.CallbackDispatcher.onError(callback, mapper.toException(opResult));
                }

                // Cleanup runs after both the result path and the error path, leaving the process
                // inactive, its audit operation IDLE and no digital key set.
                process.unregisterReceiver();
                process.setActive(false);
                process.auditOperation.setState(BleFlowContract.BleState.IDLE);
                process.setDigitalKey(null);
                return;
            }
            default: {
                AuditTrailOperation error = (AuditTrailOperation) operation;
                NullChecks.checkNotNullParameter("this$0", process);
                process.abort();
                process.setDigitalKey(null);
                return;
            }
        }
    }
}
