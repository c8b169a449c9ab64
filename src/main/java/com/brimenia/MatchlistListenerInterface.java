package com.brimenia;

import java.util.ArrayList;

/**
 *Match list update interface.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any match list request.
 */
public abstract class MatchlistListenerInterface {
    /**
     *  Success callback.
     * 
     * Callback for successful Matchlist retrieving and the possible subsequent updates received.
     */
    public abstract void success(ArrayList<Match> matches);

    /**
     *  Update callback.
     * 
     *  Callback for successful subsequent updates for Matchlist retrieving.
     */
    public abstract void update(ArrayList<Match> matches);

    /**
     *  Failure callback.
     *  
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
