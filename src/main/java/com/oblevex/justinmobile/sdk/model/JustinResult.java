/*
 * Immutable value holding a lock's operation result code and its text payload, readable as public
 * final fields or through the getters.
 */
package com.oblevex.justinmobile.sdk.model;

/**
 * Outcome reported by a lock: its op result and the Base64 audit data, if any.
 */
public class JustinResult {

    public final int opResult;
    public final String data;

    public JustinResult(int opResult, String data) {
        this.opResult = opResult;
        this.data = data;
    }

    public int getOpResult() {
        return opResult;
    }

    public String getData() {
        return data;
    }
}
