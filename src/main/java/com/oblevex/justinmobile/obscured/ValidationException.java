/*
 * Unchecked exception that carries only a message string.
 */
package com.oblevex.justinmobile.obscured;

public final class ValidationException extends RuntimeException {
    public ValidationException(String s) {
        super(s);
    }
}
