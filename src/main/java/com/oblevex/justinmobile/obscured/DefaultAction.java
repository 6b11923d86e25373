/*
 * Turns an unexpected event into an EventLogicException that names the event and the state.
 */
package com.oblevex.justinmobile.obscured;

/**
 * Runs for an event with no transition from the current state: the event is refused.
 */
public class DefaultAction implements BaseListener {

    public void handle(Trigger event, Operation operation) {
        // With no current state, the message reads "in state null".
        throw new EventLogicException("Event " + event.getName() + " not allowed in state "
                + (operation.getCurrentState() != null ? operation.getCurrentState().getName() : null));
    }
}
