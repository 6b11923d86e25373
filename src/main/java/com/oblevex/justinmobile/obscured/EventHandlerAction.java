/*
 * Carries out one step of the connection state machine, chosen by kind, on the flow it was made
 * for. Each failing step records an exception on the operation and dispatches disconnect, which
 * runs kind 0 and reports that exception through the flow. The last step hands control to a
 * protocol stack.
 */
package com.oblevex.justinmobile.obscured;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.oblevex.justinmobile.sdk.common.DigitalKeyRetrieveParams;
import com.oblevex.justinmobile.sdk.exceptions.JustinException;

import java.util.List;
import java.util.UUID;

/**
 * The actions of {@link BleConnectionStateMachine}: 0 on disconnect reports the error;
 * 1 with services found writes the app protocol; 2 writes it (the stack versions this SDK speaks);
 * 3 reads the protocol info; 4 checks the version, takes the key for the ids the lock gave and
 * starts the stack.
 */
public final class EventHandlerAction implements Callback<BleFlowOperation> {
    public final BleConnectionStateMachine flow;
    public final int kind;

    public EventHandlerAction(BleConnectionStateMachine flow, int kind) {
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public void handle(BleFlowOperation operation) {
        switch (kind) {
            case 0:
                flow.getService().disconnect();
                // Uses the exception that a failed step left on the operation; if none was set, as
                // after a failed startService, a default JustinException is made. finish is true,
                // so the flow's receiver is unregistered.
                flow.handleError(operation.exception != null ? operation.exception : new JustinException(400), true, null);
                return;
            case 1:
                if (!flow.getJustinBluetoothDevice().startService()) {
                    operation.dispatch(BleFlowContract.BleEvent.disconnect);
                    return;
                }
                operation.dispatch(BleFlowContract.BleEvent.writeAppProtocol);
                return;
            case 2:
            case 3: {
                List<BluetoothGattService> services = flow.getService().getSupportedGattServices();
                // Requires exactly one service: none, null or several all abort, since the step
                // reads its characteristic from the first.
                if (services == null || services.size() != 1) {
                    operation.exception = new JustinException(409);
                    operation.dispatch(BleFlowContract.BleEvent.disconnect);
                    return;
                }
                boolean started;
                if (kind == 2) {
                    BluetoothGattCharacteristic characteristic = services.get(0).getCharacteristic(UUID.fromString(BleUuids.tertiaryUuid));
                    // The written value is the two version strings joined and converted from hex,
                    // so the lock receives both versions in one write.
                    characteristic.setValue(HexStringsKt.hexToBytes(StackFactory.VERSION_0100 + StackFactory.VERSION_0200));
                    started = flow.getService().writeCharacteristic(characteristic);
                } else {
                    started = flow.getService().readCharacteristic(
                            services.get(0).getCharacteristic(UUID.fromString(BleUuids.secondaryUuid)));
                }
                // A false return means the request did not start, and the flow disconnects instead
                // of waiting.
                if (!started) {
                    operation.dispatch(BleFlowContract.BleEvent.disconnect);
                }
                return;
            }
            // Any kind other than 0 to 3 runs this last step, not only 4.
            default: {
                BleParameters parameters = operation.getResponse();
                String version = parameters != null ? parameters.getUidHex() : null;
                // A null response or an unsupported version aborts before any key is looked up.
                if (version == null || !StackFactory.INSTANCE.isSupportedVersion(version)) {
                    operation.exception = new JustinException(412);
                    operation.dispatch(BleFlowContract.BleEvent.disconnect);
                    return;
                }
                InstallationInfo ids = parameters.getInstallationInfo();
                // Missing installation info still asks keyRetriever, passing null for both ids.
                flow.setDigitalKey(flow.getKeyRetriever().retrieve(new DigitalKeyRetrieveParams(
                        ids != null ? ids.getInstallationId() : null, ids != null ? ids.getUnitId() : null)));
                if (flow.getDigitalKey() == null) {
                    operation.exception = new JustinException(402);
                    operation.dispatch(BleFlowContract.BleEvent.disconnect);
                    return;
                }
                // Once stack is set, later handleError calls on the flow stop reporting to
                // keyRetriever and leave that to the stack.
                flow.setStack(StackFactory.INSTANCE.createStack(version, flow.getContext(), flow.getService(),
                        flow.getKeyRetriever(), flow.getGattState()));
                flow.getStack().handleKey(flow.getDigitalKey());
            }
        }
    }
}
