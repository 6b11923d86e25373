package com.oblevex.justinmobile.obscured;

/**
 * An event sent to an operation's state machine.
 */
public interface Event extends Trigger {
}
