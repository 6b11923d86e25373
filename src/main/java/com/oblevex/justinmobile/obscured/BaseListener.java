package com.oblevex.justinmobile.obscured;

/** Common type of the state machine's callbacks. */
public interface BaseListener {
}
