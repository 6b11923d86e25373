/*
 * Callback bound to a BleConnectionFlow, where kind picks between handling a failed connection and
 * continuing after a successful one. Kind 0 reads the exception stored in the flow's status and
 * passes it to handleError. It attaches the flow's fallback result only for code 409, or for code
 * 406 while the flow's stack exists and is active. If no exception is stored, it reports a new
 * code-400 error instead. Any other kind logs the connection and dispatches readProtocolInfo on
 * the operation.
 */
package app.session;

import com.oblevex.justinmobile.obscured.BaseBleFlow;
import com.oblevex.justinmobile.obscured.BaseStack;
import com.oblevex.justinmobile.obscured.BleConnectionFlow;
import com.oblevex.justinmobile.obscured.BleFlowContract;
import com.oblevex.justinmobile.obscured.Callback;
import com.oblevex.justinmobile.obscured.Operation;
import com.oblevex.justinmobile.obscured.BleFlowOperation;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.JustinResult;

import kotlin.jvm.internal.Intrinsics;
import app.util.NullChecks;

public final class ConnectResultHandler implements Callback {
    // Selects which of the bundled callbacks this instance runs.
    public final int kind;
    public final BleConnectionFlow connection;

    public ConnectResultHandler(BleConnectionFlow connection, int kind) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public final void handle(Operation operation) {
        boolean useFallback;
        BleConnectionFlow flow = this.connection;
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter("this$0", flow);
                // The status exception is read again further down instead of being kept in a
                // local; the Intrinsics checks throw if a later read returns null.
                if (flow.getStatus().exception != null) {
                    useFallback = false;
                    JustinException exception = flow.getStatus().exception;
                    Intrinsics.checkNotNull(exception);
                    // 409 always uses the fallback result, 406 only while the stack is active
                    switch (exception.getErrorCode()) {
                        case 406:
                            // A missing stack leaves useFallback false, so a 406 with no stack is
                            // passed on without a fallback result.
                            if (flow.getStack() != null) {
                                BaseStack stack = flow.getStack();
                                Intrinsics.checkNotNull(stack);
                                if (stack.isActive()) {
                                    useFallback = true;
                                }
                            }
                            break;
                        case 409:
                            useFallback = true;
                            break;
                    }
                    JustinException error = flow.getStatus().exception;
                    Intrinsics.checkNotNull(error);

                    JustinResult fallbackResult;
                    // Example: error 409 leads to handleError(error, true,
                    // flow.getFallbackResult()), while error 406 with an inactive stack leads to
                    // handleError(error, true, null).
                    if (useFallback) {
                        fallbackResult = flow.getFallbackResult();
                    } else {
                        fallbackResult = null;
                    }
                    flow.handleError(error, true, fallbackResult);
                } else {
                    // Even with no stored exception the flow still reports a failure, using a new
                    // JustinException with code 400.
                    BaseBleFlow.handleErrorWithDefaults(flow, new JustinException(400), true, null, 4, null);
                }
                return;
            default: {
                // The cast throws unless the operation is a BleFlowOperation.
                Operation response = (BleFlowOperation) operation;
                NullChecks.checkNotNullParameter("this$0", flow);
                // The message is logged before the dispatch, so it appears even if dispatching
                // readProtocolInfo throws.
                flow.logger.debug("CONNECTED AND GOT SERVICES");
                response.dispatch(BleFlowContract.BleEvent.readProtocolInfo);
                return;
            }
        }
    }
}
