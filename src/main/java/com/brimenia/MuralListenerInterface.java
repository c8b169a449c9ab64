package com.brimenia;

/**
 * Interface for match mural update.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any mural request.
 */
public abstract class MuralListenerInterface {
    /**
     * Success callback.
     * 
     * Callback for successful mural retrieving and the possible subsequent updates received.
     *  
     * @param mural
     * 		MatchMural data instance.
     */
    public abstract void success(Mural mural);

    /**
     * Update callback.
     * 
     * Callback for successful subsequent updates for mural retrieving.
     * 
     * @param mural
     * 		MatchMural data instance.
     */
    public abstract void update(Mural mural);

    /**
     * Error callback.
     * 
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
