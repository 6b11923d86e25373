/*
 * Called with a trigger, two requests and a typed payload.
 */
package com.oblevex.justinmobile.obscured;

public interface StackCallback<C extends StackPayload> extends BaseListener {
    void handle(Trigger operation, StackRequest request, StackRequest otherRequest, C payload);
}
