/*
 * A holder class for the TransitionType enum, with nothing else in it.
 */
package com.oblevex.justinmobile.obscured;

public final class StateMachine {
    public enum TransitionType {
        LOCAL,
        EXTERNAL
    }
}
