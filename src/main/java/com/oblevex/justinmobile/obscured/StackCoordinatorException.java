/*
 * Carries only a message. StackCoordinator.process rethrows it unchanged and wraps other
 * exceptions in it.
 */
package com.oblevex.justinmobile.obscured;

/**
 * Unchecked: an unrecoverable stack error (413, 6F 00 over NFC).
 */
public class StackCoordinatorException extends RuntimeException {
    public StackCoordinatorException(String message) {
        super(message);
    }
}
