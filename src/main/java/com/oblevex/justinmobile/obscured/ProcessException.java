/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.oblevex.justinmobile.obscured;

public final class ProcessException extends RuntimeException {
    public ProcessException(String str) {
        super(str);
    }
}
