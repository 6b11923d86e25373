/*
 * Runs one lock session over Bluetooth. start stores the key and callback, builds and starts a
 * state machine through four hooks that a subclass fills in, registers for the service's
 * broadcasts and tries to connect. Broadcasts come back through receiver to onReceive and
 * handleIntent. The state machine's actions share the operation and the flow's fields, and they
 * set stack once a protocol stack takes over; until then handleError reports failures to
 * keyRetriever.
 */
package com.oblevex.justinmobile.obscured;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.model.DigitalKey;
import com.oblevex.justinmobile.sdk.model.JustinResult;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

/**
 * One connection to a lock: it listens to the service's broadcasts, drives its state machine up
 * to the protocol version, then hands the key to the stack for that version.
 */
public abstract class BaseBleFlow {

    public final ILogger baseLogger = LoggerFactory.getLogger(BaseBleFlow.class);
    public final Context context;
    public final JustinBleService service;
    public final BluetoothDeviceInfo device;
    /**
     * Passed to the state machine at start and given the service in the constructor, so state
     * actions can read responses, set an exception and disconnect through it.
     */
    public final BleFlowOperation operation = new BleFlowOperation();
    /**
     * Its running flag is set when start begins connecting and cleared when an error is reported
     * before a stack exists; stacks receive this same holder.
     */
    public final FlagHolder gattState = new FlagHolder();
    public final JustinBluetoothDevice justinBluetoothDevice = new JustinBluetoothDevice();
    /**
     * Must be set by the setup hooks before start reaches getStateMachine().start, or start fails
     * with a NullPointerException.
     */
    public OperationController stateMachine;
    public ProcessCallback keyRetriever;
    public BaseStack stack;
    /**
     * Set by start to the key given there, then replaced by EventHandlerAction with the key
     * retrieved for the lock's ids.
     */
    public DigitalKey digitalKey;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseBleFlow.this.onReceive(intent);
        }
    };

    /** The lock device as the flow's states use it. */
    public final class JustinBluetoothDevice {
        public boolean connectDevice() {
            // Returns the service's answer to the connect request for the device's address; start
            // retries while it is false.
            return service.connect(device.getAddress());
        }

        /** True when the connected device offers the lock service. */
        public boolean startService() {
            return service.getSupportedGattServices() != null && !service.getSupportedGattServices().isEmpty();
        }
    }

    public BaseBleFlow(Context context, JustinBleService justinBleService, BluetoothDeviceInfo justinBluetoothDevice) {
        this.context = context;
        this.service = justinBleService;
        this.device = justinBluetoothDevice;
        // The operation gets the service here, before any state action can run, so the IDLE action
        // can disconnect through it.
        this.operation.justinBleService = justinBleService;
    }

    /**
     * start calls these four empty hooks in this order: createStateMachine, configureTransitions,
     * initStateMachine, setupTransitions.
     */
    public void createStateMachine() {
    }

    public void configureTransitions() {
    }

    public void initStateMachine() {
    }

    public void setupTransitions() {
    }

    public void onReceive(Intent intent) {
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
    }

    /** Connects to the device, trying up to the given number of times to start the connection. */
    public void start(DigitalKey key, int attempts, ProcessCallback callback) {
        this.digitalKey = key;
        this.keyRetriever = callback;
        createStateMachine();
        configureTransitions();
        initStateMachine();
        setupTransitions();
        // The machine starts before the receiver is registered, so it already exists when the
        // first broadcast is handled.
        getStateMachine().start(false, operation);
        ReceiverRegistrationKt.registerReceiver(context, receiver, StackFactory.INSTANCE.createIntentFilter());
        gattState.setRunning(true);
        boolean connecting = false;
        // Stops at the first request that succeeds: with 3 attempts and results false then true,
        // connect is called twice. With 0 attempts no request is made and the error follows.
        for (int attempt = 0; attempt < attempts && !connecting; attempt++) {
            connecting = justinBluetoothDevice.connectDevice();
        }
        if (!connecting) {
            handleError(new JustinException(406), true, null);
        }
    }

    /**
     * Stops listening when asked to and reports the error. Once a stack runs, the stack owns the
     * link's end (a "0200" lock ends its session by disconnecting) and reports it, so the error is
     * only logged here.
     */
    public void handleError(JustinException exception, boolean finish, JustinResult fallback) {
        baseLogger.debug("Flow error: " + exception.getErrorCode());
        if (finish) {
            // unregisterReceiver throws when the receiver isn't registered, for example after an
            // earlier finishing error; the catch makes a second call harmless.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception ignored) {
                // not registered
            }
        }
        if (stack == null) {
            gattState.setRunning(false);
            if (keyRetriever != null) {
                keyRetriever.onFailure(exception, digitalKey);
            }
        }
    }

    public static void handleErrorWithDefaults(BaseBleFlow flow, JustinException exception, boolean finish,
                                               JustinResult fallback, int mask, Object marker) {
        // Bit 2 of mask forces finish and bit 4 drops the fallback; for example, mask 6 with
        // finish false calls handleError(exception, true, null).
        flow.handleError(exception, (mask & 2) != 0 || finish, (mask & 4) != 0 ? null : fallback);
    }

    /** No result is known to the flow itself; a running stack reports its own. */
    public JustinResult getFallbackResult() {
        return null;
    }

    public void readVersionInfo() {
        BleParameters parameters = operation.getResponse();
        baseLogger.debug("Protocol info: " + (parameters != null ? parameters.getData() : null));
    }

    public Context getContext() {
        return context;
    }

    public JustinBleService getService() {
        return service;
    }

    public JustinBluetoothDevice getJustinBluetoothDevice() {
        return justinBluetoothDevice;
    }

    public BleFlowOperation getOperation() {
        return operation;
    }

    /**
     * Returns the same object as getOperation.
     */
    public BleFlowOperation getStatus() {
        return operation;
    }

    public OperationController getStateMachine() {
        return stateMachine;
    }

    public void setStateMachine(OperationController stateMachine) {
        this.stateMachine = stateMachine;
    }

    public OperationController getController() {
        return stateMachine;
    }

    /**
     * Sets the same field as setStateMachine, not the operation.
     */
    public void setOperation(OperationController stateMachine) {
        this.stateMachine = stateMachine;
    }

    public ProcessCallback getKeyRetriever() {
        return keyRetriever;
    }

    public FlagHolder getGattState() {
        return gattState;
    }

    public FlagHolder getDeviceState() {
        return gattState;
    }

    public BaseStack getStack() {
        return stack;
    }

    public void setStack(BaseStack stack) {
        this.stack = stack;
    }

    public DigitalKey getDigitalKey() {
        return digitalKey;
    }

    public void setDigitalKey(DigitalKey digitalKey) {
        this.digitalKey = digitalKey;
    }
}
