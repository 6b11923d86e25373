/*
 * Thrown by StackCoordinator.start when the version is STACK_UNKNOWN; it carries only a message.
 */
package com.oblevex.justinmobile.obscured;

/**
 * Unchecked: the reader or lock asked for a stack version this SDK does not speak (412).
 */
public class UnknownStackVersionException extends RuntimeException {
    public UnknownStackVersionException(String message) {
        super(message);
    }
}
