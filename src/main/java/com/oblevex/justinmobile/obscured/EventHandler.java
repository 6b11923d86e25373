package com.oblevex.justinmobile.obscured;

/**
 * <p>
 * Interface for listeners of {@code Operation} events.
 * </p>
 *
 * @param <C> The type of {@code Operation} that this handler will receive events from.
 */
public interface EventHandler<C extends Operation> extends BaseListener {

    /**
     * Callback for when an operation-related event occurs.
     *
     * @param operationState The current state of the operation, represented by {@code OperationState}.
     * @param operation The operation that the event pertains to.
     */
    void handleEvent(OperationState operationState, C operation);
}
