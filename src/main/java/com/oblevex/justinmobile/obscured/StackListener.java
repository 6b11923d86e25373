/*
 * Receives the end of a session: the response, or an integer error code.
 */
package com.oblevex.justinmobile.obscured;

public interface StackListener {
    void handleResponse();

    void onError(int errorCode);
}
