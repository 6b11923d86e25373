package com.oblevex.justinmobile.sdk.common;

/** Marks classes left open for tests; no effect at run time. */
public @interface OpenForTesting {
}
