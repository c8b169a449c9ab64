package com.brimenia;

/**
 * Interface for mobile update.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any mobile request.
 */
public abstract class MobileListenerInterface {
    /**
     * Success callback.
     * 
     * Callback for successful mobile retrieving and the possible subsequent updates received.
     */
    public abstract void success();

    /**
     * Error callback.
     * 
     *  @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
