package com.brimenia;

import java.util.ArrayList;

/**
 * Interface for updates about matcher service.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any Matcher request.
 */
public abstract class MatcherListenerInterface {
    /**
     * Success callback.
     * 
     * Callback for successful Matcher retrieving and the possible subsequent updates received.
     * 
     * @param availability
     * 		Matcher data instance.
     */
    public abstract void success(ArrayList<Split> availability);

    /**
     * Update callback.
     * 
     * Callback for successful subsequent updates for Matcher retrieving.
     * 
     * @param availability
     * 		Matcher data instance.
     */
    public abstract void update(ArrayList<Split> availability);

    /**
     * Error callback.
     * 
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
