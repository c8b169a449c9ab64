package com.brimenia;

/**
 * Interface for login update.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any login request.
 */
public abstract class LoginListenerInterface {
    /**
     * Login success callback.
     * 
     * Callback for successful login.
     */
    public abstract void success();

    /**
     * Login error callback.
     */
    public abstract void failure(Error error);
}
