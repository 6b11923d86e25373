/*
 * Lets a state enum serve as a key: getName and getIdentifier both fall back to the enum's name(),
 * and the description defaults to empty.
 */
package com.oblevex.justinmobile.obscured;

/**
 * A state of an {@link OperationController}; the enums that implement it give their names.
 */
public interface OperationState {

    String name();

    default String getName() {
        return name();
    }

    default String getDescription() {
        return "";
    }

    default String getIdentifier() {
        return getName();
    }
}
