/*
 * Turns Bluetooth GATT broadcast intents into events on a step-by-step connection state machine
 * that runs from IDLE through connected-with-services, writing the app protocol and reading
 * protocol info, to handling the protocol version. handleIntent keeps the shared device state's
 * connected flag current and dispatches an event only when the current state matches.
 * initStateMachine builds the transition table once, and setupTransitions attaches actions to
 * states and to the disconnect event through the controller.
 */
package com.oblevex.justinmobile.obscured;

import android.content.Context;
import android.content.Intent;

import com.oblevex.justinmobile.obscured.BleFlowContract.BleEvent;
import com.oblevex.justinmobile.obscured.BleFlowContract.BleState;
import com.oblevex.justinmobile.sdk.ble.JustinBleService;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.ILogger;
import com.oblevex.justinmobile.sdk.util.commons.util.logger.LoggerFactory;

import java.util.Objects;

import com.oblevex.justinmobile.obscured.ConstantStateAction;
import com.oblevex.justinmobile.obscured.EventHandlerAction;

/** State machine that connects to the device, writes the app protocol and reads the protocol info. */
public final class BleConnectionStateMachine extends BaseBleFlow {

    public final ILogger logger = LoggerFactory.getLogger(BleConnectionStateMachine.class);

    public BleConnectionStateMachine(Context context,
                                     JustinBleService justinBleService,
                                     BluetoothDeviceInfo justinBluetoothDevice) {
        super(context, justinBleService, justinBluetoothDevice);
    }

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are dropped here, because a switch on a null String would
        // throw NullPointerException.
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.oblevex.bluetooth.ACTION_GATT_CONNECTED":
                getDeviceState().setConnected(true);
                break;
            case "com.oblevex.bluetooth.ACTION_GATT_DISCONNECTED":
                getDeviceState().setConnected(false);
                // A disconnect while already IDLE only clears the connected flag. Otherwise the
                // exception is stored before the dispatch, so it is already set when the
                // disconnect event is handled.
                if (getOperation().getCurrentState() != BleState.IDLE) {
                    logger.debug("ACTION_GATT_DISCONNECTED received");
                    getOperation().exception = new JustinException(406);
                    getOperation().canDispatch(BleEvent.disconnect);
                }
                break;
            case "com.oblevex.bluetooth.ACTION_GATT_SERVICES_DISCOVERED":
                // The flow starts only when the device state is both running and connected. A
                // discovery that arrives after a disconnect only logs a warning.
                if (getDeviceState().isRunning() && getDeviceState().isConnected()) {
                    logger.info("\u04ff Connected with services, elapsed: " + Stopwatch.INSTANCE.getElapsedSeconds() + " sec");
                    logger.debug("Triggering connectedWithServices when: " + getOperation().getCurrentState().getName());
                    getOperation().canDispatch(BleEvent.connectedWithServices);
                } else {
                    logger.warn("Triggered connectedWithServices when running: " + getDeviceState().isRunning() + " and connected: " + getDeviceState().isConnected());
                }
                break;
            case "com.oblevex.bluetooth.ACTION_DATA_AVAILABLE":
            	String incomingValue = intent.getStringExtra("com.oblevex.bluetooth.EXTRA_DATA");
            	logger.debug("Received data: " + (incomingValue == null ? "nulls" : incomingValue));
                // Data is read only while waiting for protocol info; in any other state it is
                // logged and dropped.
                if(getOperation().getCurrentState() == BleState.READ_PROTOCOL_INFO) {
                	// A null value, or one shorter than six characters, counts as an unexpected
                	// response and is not parsed.
                	if(incomingValue != null && incomingValue.length() >= 6) {
						BleParameters params;
						try {
							params = new BleParameters(incomingValue, ProtocolVersion.VERSION_BLE_2);
						} catch (Throwable e) {
							// Any parse failure, runtime errors included, leaves params null, so
							// the store and prefix check below are skipped.
							params = null;
							getOperation().canDispatch(BleEvent.unexpectedResponse);
						}
						if(params != null) {
							getOperation().setResponse(params);
							// The response is stored whatever its prefix, but only a "01" prefix
							// advances the flow. Any other prefix dispatches nothing and leaves
							// the state at READ_PROTOCOL_INFO.
							if(params.getPrefix().compareTo("01") == 0) {
								getOperation().canDispatch(BleEvent.receivedProtocolInfo);
							}
						}
					} else {
						getOperation().canDispatch(BleEvent.unexpectedResponse);
					}
				}
                break;
            case "com.oblevex.bluetooth.ACTION_DATA_WRITE_FINISHED":
                // Write completions outside WRITE_APP_PROTOCOL are ignored, so only the app
                // protocol write leads to the read step.
                if(getOperation().getCurrentState() == BleState.WRITE_APP_PROTOCOL) {
                    getOperation().canDispatch(BleEvent.readProtocolInfo);
                }
                break;
        }
    }

    @Override
    public void setupTransitions() {
		// requireNonNull throws NullPointerException when no controller exists yet. The disconnect
		// action is bound to the event rather than to a state.
		Objects.requireNonNull(getController())
        .addAction(BleState.IDLE, new ConstantStateAction(3))
        .addAction(BleEvent.disconnect, new EventHandlerAction(this, 0))
        .addEnterAction(BleState.CONNECTING, new ConstantStateAction(4))
        .addAction(BleState.CONNECTED_WITH_SERVICES, new EventHandlerAction(this, 1))
		.addAction(BleState.WRITE_APP_PROTOCOL, new EventHandlerAction(this, 2))
		.addAction(BleState.READ_PROTOCOL_INFO, new EventHandlerAction(this, 3))
		.addAction(BleState.HANDLE_PROTOCOL_VERSION, new EventHandlerAction(this, 4));
    }

    @Override
    public void initStateMachine() {
        // Once a controller exists, the transition table is not built again.
        if(getController() != null) {
            return;
        }
        // Each nesting level adds the next handshake step together with a disconnect transition
        // back to IDLE for the state it leaves from.
        setOperation(
            JobBuilder.from(BleState.IDLE)
              .withTransitions(
                JobBuilder.on(BleEvent.connectedWithServices).to(BleState.CONNECTED_WITH_SERVICES).chain(
                  JobBuilder.on(BleEvent.writeAppProtocol).to(BleState.WRITE_APP_PROTOCOL).chain(
                    JobBuilder.on(BleEvent.readProtocolInfo).to(BleState.READ_PROTOCOL_INFO).chain(
						JobBuilder.on(BleEvent.receivedProtocolInfo).to(BleState.HANDLE_PROTOCOL_VERSION).chain(
						  JobBuilder.on(BleEvent.disconnect).to(BleState.IDLE)
						),
                        JobBuilder.on(BleEvent.disconnect).to(BleState.IDLE)
                    ),
                    JobBuilder.on(BleEvent.disconnect).to(BleState.IDLE)
                  ),
                  JobBuilder.on(BleEvent.disconnect).to(BleState.IDLE)
                )
              )
        	  .withAction(new DefaultAction())
        );
    }
}
