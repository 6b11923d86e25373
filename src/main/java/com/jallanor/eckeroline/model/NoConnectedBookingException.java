package com.jallanor.eckeroline.model;

/**
 * This exception captures the case where we query the local database for the booking connected
 * to the device, but no booking is connected.
 */
public final class NoConnectedBookingException extends Exception {

    /**
     * The message is fixed, and no constructor takes a message or a cause.
     */
    @Override
    public String getMessage() {
        return "No connected booking found in the local database";
    }
}
