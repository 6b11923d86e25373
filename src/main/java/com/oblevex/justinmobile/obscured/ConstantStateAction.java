/*
 * Picks its behaviour from kind, and only kind 3 acts.
 */
package com.oblevex.justinmobile.obscured;

/**
 * State actions of {@link BleConnectionStateMachine} that need only the operation: kind 3 (IDLE)
 * drops the link; kind 4 (entering CONNECTING) has nothing to do, as the flow connects when it
 * starts and no transition leads back into CONNECTING.
 */
public final class ConstantStateAction implements Callback<BleFlowOperation> {
    public final int kind;

    public ConstantStateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(BleFlowOperation operation) {
        // Skips the disconnect when the operation has no service; every kind other than 3 returns
        // without doing anything.
        if (kind == 3 && operation.getJustinBleService() != null) {
            operation.getJustinBleService().disconnect();
        }
    }
}
