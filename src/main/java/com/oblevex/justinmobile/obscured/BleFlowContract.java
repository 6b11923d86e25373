/*
 * Defines the states and events for a BLE flow run by the operation state machine. BleState lists
 * the steps a session moves through, from IDLE to PROCESS_OK. BleEvent lists the triggers that
 * cause transitions between them. In both enums, getDescription returns an empty string for every
 * constant.
 */
package com.oblevex.justinmobile.obscured;

public final class BleFlowContract {

    /**
     * These constants serve as the OperationState values for the controllers that JobBuilder
     * assembles.
     */
    public enum BleState implements OperationState {
        IDLE,
        CONNECTING,
        CONNECTED_WITH_SERVICES,
        WRITE_APP_PROTOCOL,
        READ_PROTOCOL_INFO,
        HANDLE_PROTOCOL_VERSION,
        WRITE_IDD_AND_AT,
        READ_RANDOM_NONCE,
        ENABLE_INDICATION,
        WRITE_SIGNED_RANDOM,
        PROCESS_OK;

        @Override
        public String getDescription() {
            return "";
        }
    }

    /**
     * These constants are the Event values that select a transition from the current state.
     */
    public enum BleEvent implements Event {
        unexpectedResponse,
        connectedWithServices,
        writeAppProtocol,
        readProtocolInfo,
        receivedProtocolInfo,
        enableIndication,
        writeIddAndAt,
        writeIddAndAtAck,
        writeRandomSigned,
        writeRandomSignedAck,
        disconnect;

        @Override
        public String getDescription() {
            return "";
        }
    }
}
