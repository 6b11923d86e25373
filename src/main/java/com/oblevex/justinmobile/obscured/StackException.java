/*
 * Checked exception that carries the request, trigger and payload of a failed stack step, along
 * with the usual message and cause.
 */
package com.oblevex.justinmobile.obscured;

public class StackException extends Exception {
    public final StackRequest request;
    public final Trigger type;

    public final StackPayload response;

    public Trigger getType() {
        return this.type;
    }

    public StackRequest getRequest() {
        return this.request;
    }

    /**
     * Unchecked cast: the caller picks C, and a wrong choice fails with ClassCastException where
     * the result is used.
     */
    public <C extends StackPayload> C getResponse() {
        return (C) response;
    }

    public StackException(StackRequest stackRequest, Trigger trigger, Exception cause, String message, StackPayload response) {
        super(message, cause);
        this.request = stackRequest;
        this.type = trigger;
        this.response = response;
    }
}
