package com.oblevex.justinmobile.obscured;

/** Request a stack operation answered. */
public interface StackRequest {
}
