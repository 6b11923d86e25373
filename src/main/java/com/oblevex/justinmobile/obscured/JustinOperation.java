/*
 * Base operation that adds one error field and a clear hook that subclasses use to reset their
 * state.
 */
package com.oblevex.justinmobile.obscured;

import com.oblevex.justinmobile.sdk.exceptions.JustinException;

public abstract class JustinOperation extends Operation {
    public static final long serialVersionUID = 1L;
    public static final Companion Companion = new Companion(null);

    /**
     * Failing state actions set it before dispatching disconnect, and EventHandlerAction kind 0
     * then reports it.
     */
    public JustinException exception;

    /**
     * Does nothing here; subclasses override it to null the exception and their own fields.
     */
    public void clearFields() {
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
