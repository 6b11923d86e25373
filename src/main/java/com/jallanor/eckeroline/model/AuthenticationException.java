package com.jallanor.eckeroline.model;

/**
 * This exception captures the case where we try to perform an action that requires the users
 * credentials but the users is not logged in.
 */
public final class AuthenticationException extends Exception {

    /**
     * The message is fixed, and no constructor takes a message or a cause.
     */
    @Override
    public String getMessage() {
        return "The user is not logged in";
    }
}
