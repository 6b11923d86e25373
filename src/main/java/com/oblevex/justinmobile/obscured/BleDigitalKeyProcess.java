/*
 * Runs one digital-key exchange with a lock over Bluetooth Low Energy as a state machine driven by
 * events. The constructor builds the transition tree from IDLE through indication setup, the
 * credential write and the encrypted-random write to PROCESS_OK, then binds a handler to each
 * state. handleKey stores the key, registers a GattEventReceiver and fires the first event. From
 * then on the receiver turns broadcast GATT results into further events, and the per-state
 * callbacks do the Bluetooth writes. auditOperation is the one operation shared by all of them: it
 * carries the current state, the reply text kept between steps, and the final audit trail.
 */
package com.oblevex.justinmobile.obscured;

import android.content.Context;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import com.oblevex.justinmobile.obscured.StackFactory;
import app.session.CommandHandler;
import app.session.ProcessResultHandler;

public final class BleDigitalKeyProcess extends BaseStack {
    /**
     * Receives the outcome of a run; abort reports error 406 through it.
     */
    public final ProcessCallback callback;
    /**
     * Built once in the constructor and reused for every key handled by this instance.
     */
    public OperationController controller;
    /**
     * Reused across runs rather than recreated; handleKey clears its fields and resets its state
     * before each start.
     */
    public final AuditTrailOperation auditOperation = new AuditTrailOperation();
    public final ILogger logger = LoggerFactory.getLogger(BleDigitalKeyProcess.class);

    public BleDigitalKeyProcess(Context context, JustinBleService justinBleService, ProcessCallback callback, FlagHolder justinProcessStatus) {
        super(context, justinBleService, justinProcessStatus);
        this.callback = callback;
        if (this.controller == null) {
            // The nesting follows the main path IDLE, ENABLE_INDICATION, WRITE_IDD_AND_AT,
            // WRITE_SIGNED_RANDOM, PROCESS_OK. Each level also lists disconnect leading back to
            // IDLE, and the WRITE_SIGNED_RANDOM level adds unexpectedResponse back to IDLE.
            this.controller = StackBuilder.start(BleFlowContract.BleState.IDLE).build(new Transition[]{
                    StackBuilder.on(BleFlowContract.BleEvent.enableIndication).to(BleFlowContract.BleState.ENABLE_INDICATION).chain(new Transition[]{
                            StackBuilder.on(BleFlowContract.BleEvent.writeIddAndAt).to(BleFlowContract.BleState.WRITE_IDD_AND_AT).chain(new Transition[]{
                                    StackBuilder.on(BleFlowContract.BleEvent.writeIddAndAtAck).to(BleFlowContract.BleState.WRITE_SIGNED_RANDOM).chain(new Transition[]{
                                            StackBuilder.on(BleFlowContract.BleEvent.writeRandomSignedAck).to(BleFlowContract.BleState.PROCESS_OK).chain(new Transition[]{
                                                    StackBuilder.on(BleFlowContract.BleEvent.disconnect).to(BleFlowContract.BleState.IDLE)
                                            }),
                                            StackBuilder.on(BleFlowContract.BleEvent.unexpectedResponse).to(BleFlowContract.BleState.IDLE),
                                            StackBuilder.on(BleFlowContract.BleEvent.disconnect).to(BleFlowContract.BleState.IDLE)
                                    }),
                                    StackBuilder.on(BleFlowContract.BleEvent.disconnect).to(BleFlowContract.BleState.IDLE)
                            }),
                            StackBuilder.on(BleFlowContract.BleEvent.disconnect).to(BleFlowContract.BleState.IDLE)
                    })
            }).withAction(new DefaultAction());
        }
        OperationController operationController = this.controller;
        if (operationController != null) {
            // Binds the work done on entering each state: enabling indications, writing the
            // credential, writing the encrypted random, and reporting through ProcessResultHandler
            // (0 on PROCESS_OK, 1 on disconnect). Each on() result is null-checked before
            // chaining, so a null return skips every handler bound after it.
            OperationController on = operationController.on(BleFlowContract.BleState.ENABLE_INDICATION, new NonceReadCallback(this));
            if (on != null) {
                OperationController on2 = on.on(BleFlowContract.BleState.WRITE_IDD_AND_AT, new WriteIddCallback(this));
                if (on2 != null) {
                    OperationController on3 = on2.on(BleFlowContract.BleState.READ_RANDOM_NONCE, new CommandHandler(2));
                    if (on3 != null) {
                        OperationController on4 = on3.on(BleFlowContract.BleState.WRITE_SIGNED_RANDOM, new SignedRandomWriteCallback(this));
                        if (on4 != null) {
                            OperationController on5 = on4.on(BleFlowContract.BleState.PROCESS_OK, new ProcessResultHandler(this, 0));
                            if (on5 != null) {
                                on5.onEvent(BleFlowContract.BleEvent.disconnect, new ProcessResultHandler(this, 1));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * These static accessors let GattEventReceiver and the state callbacks reach this instance's
     * fields and BaseStack state through the reference they hold.
     */
    public static final ProcessCallback getCallback(BleDigitalKeyProcess bleDigitalKeyProcess) {
        return bleDigitalKeyProcess.callback;
    }

    /**
     * The IDLE check makes abort report at most once per run, because it resets the state to IDLE
     * before reporting. After onStop, or after a run has ended in IDLE, a further disconnect
     * reports nothing.
     */
    public final void abort() {
        if (this.auditOperation.getCurrentState() != BleFlowContract.BleState.IDLE) {
            this.auditOperation.setCurrentState(BleFlowContract.BleState.IDLE);
            unregisterReceiver();
            JustinException justinException = new JustinException(406);
            // The key is attached only while the process is still active. The receiver's
            // disconnect path clears active before calling abort, so that path always reports a
            // null key.
            DigitalKey digitalKey = isActive() ? getDigitalKey() : null;
            this.callback.report(justinException, digitalKey);
        }
    }

    public static final AuditTrailOperation getAuditOperation(BleDigitalKeyProcess bleDigitalKeyProcess) {
        return bleDigitalKeyProcess.auditOperation;
    }

    public static final FlagHolder getProcessStatus(BleDigitalKeyProcess bleDigitalKeyProcess) {
        return bleDigitalKeyProcess.getProcessStatus();
    }

    public static final JustinBleService getService(BleDigitalKeyProcess bleDigitalKeyProcess) {
        return bleDigitalKeyProcess.getService();
    }

    public static final DigitalKey getDigitalKey(BleDigitalKeyProcess bleDigitalKeyProcess) {
        return bleDigitalKeyProcess.getDigitalKey();
    }

    public static final ILogger getLogger(BleDigitalKeyProcess bleDigitalKeyProcess) {
        return bleDigitalKeyProcess.logger;
    }

    public static final void abortProcess(BleDigitalKeyProcess bleDigitalKeyProcess) {
        bleDigitalKeyProcess.abort();
    }

    public static final void setActive(BleDigitalKeyProcess bleDigitalKeyProcess, boolean active) {
        bleDigitalKeyProcess.setActive(active);
    }

    @Override
    public void handleKey(DigitalKey digitalKey) {
        // The order matters here: the previous registration is removed before registering again,
        // so only one receiver gets the broadcasts. The receiver object is created on the first
        // call and then reused.
        setDigitalKey(digitalKey);
        setActive(true);
        unregisterReceiver();
        if (getReceiver() == null) {
            setReceiver(new GattEventReceiver(this));
        }
        ReceiverRegistrationKt.registerReceiver(getContext(), getReceiver(), StackFactory.INSTANCE.createIntentFilter());
        this.auditOperation.clearFields();
        // The state must be IDLE before enableIndication is sent, because only the IDLE level of
        // the tree accepts that event.
        this.auditOperation.setState(BleFlowContract.BleState.IDLE);
        OperationController operationController = this.controller;
        if (operationController != null) {
            operationController.start(true, this.auditOperation);
        }
        this.auditOperation.sendEvent(BleFlowContract.BleEvent.enableIndication);
    }

    @Override
    public String[] getCapabilities() {
        return new String[]{"0100"};
    }

    @Override
    public void onStop() {
        // Resetting the state to IDLE here makes a later abort a no-op, so a disconnect after
        // stopping sends no 406 report.
        super.onStop();
        this.auditOperation.setState(BleFlowContract.BleState.IDLE);
    }
}
