/*
 * Unchecked stack error; handleData reports it as an invalid key, code 402.
 */
package com.oblevex.justinmobile.obscured;

public final class StackRuntimeException extends RuntimeException {
    public StackRuntimeException(String message) {
        super(message);
    }
}
