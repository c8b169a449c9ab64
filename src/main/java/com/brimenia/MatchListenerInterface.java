package com.brimenia;

/**
 * Match update interface.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any match request.
 */
public abstract class MatchListenerInterface {
    /**
     * Callback for successful match.
     */
    public abstract void success(Match match, Invite invite);

    /**
     * Callback for successful subsequent updates for match.
     */
    public abstract void update(Match match, Invite invite);

    /**
     * Error callback.
     *  
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
