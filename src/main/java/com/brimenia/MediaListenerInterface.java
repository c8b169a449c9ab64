package com.brimenia;

/**
 * Media update interface.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any media request.
 */
public abstract class MediaListenerInterface {
    /**
     *  Success callback.
     * 
     *  Callback for successful media retrieving and the possible subsequent updates received.
     */
    public abstract void success(Media media);

    /**
     *  Update callback.
     *  
     *  Callback for successful subsequent updates for media retrieving.
     */
    public abstract void update(Media media);

    /**
     *  Failure callback.
     *  
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
