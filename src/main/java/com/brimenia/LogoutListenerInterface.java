package com.brimenia;

/**
 * Interface for logout update.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any logout request.
 */
public abstract class LogoutListenerInterface {
    /**
     *  Logout success callback.
     */
    public abstract void success();

    /**
     * Logout failure callback.
     */
    public abstract void failure(Error error);
}
