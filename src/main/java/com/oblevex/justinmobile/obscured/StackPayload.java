package com.oblevex.justinmobile.obscured;

/** Payload carried by a stack exception or callback. */
public interface StackPayload {
}
