package com.brimenia;

import java.util.ArrayList;

/**
 * Match feed update interface.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any match feed request.
 */
public abstract class MatchFeedListenerInterface {
    /**
     *  Success callback.
     * 
     * Callback for successful MatchFeed retrieving and the possible subsequent updates received.
     * 
     * @param activities
     * 		List of activities you are part of.
     */
    public abstract void success(ArrayList<Activity> activities);

    /**
     * Update callback.
     * 
     * Callback for successful subsequent updates for MatchFeed retrieving.
     * 
     * @param activities
     * 		List of activities you are part of.
     */
    public abstract void update(ArrayList<Activity> activities);

    /**
     * Error callback.
     * 
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
