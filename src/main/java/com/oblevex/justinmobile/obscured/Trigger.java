/*
 * Implemented by event enums. OperationController matches triggers by reference, and the
 * description defaults to empty.
 */
package com.oblevex.justinmobile.obscured;

/**
 * What a transition fires on.
 */
public interface Trigger {

    String name();

    default String getName() {
        return name();
    }

    default String getDescription() {
        return "";
    }
}
