package com.brimenia;

import java.util.ArrayList;

/**
 * Medialist updates.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any medialist request.
 */
public abstract class MedialistListenerInterface {
    /**
     *  Success callback.
     * 
     * Callback for successful Medialist retrieving and the possible subsequent updates received.
     */
    public abstract void success(ArrayList<Media> medias);

    /**
     * Update callback.
     * 
     * Callback for successful subsequent updates for Medialist retrieving.
     */
    public abstract void update(ArrayList<Media> medias);

    /**
     * Error callback.
     * 
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
