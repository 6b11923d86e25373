/*
 * Unchecked, so DefaultAction can throw it without a throws clause.
 */
package com.oblevex.justinmobile.obscured;

/** An event arrived that the state machine has no transition for in the current state. */
public class EventLogicException extends RuntimeException {
    public EventLogicException(String message) {
        super(message);
    }
}
