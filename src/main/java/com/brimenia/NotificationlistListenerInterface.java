package com.brimenia;

import java.util.ArrayList;

/**
 * Interface for notification list update.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any notification list request.
 */
public abstract class NotificationlistListenerInterface {
    /**
     * Success callback.
     * 
     * Callback for successful notification list retrieving and the possible subsequent updates received.
     * 
     * @param notifications
     * 		NotificationList data instance.
     */
    public abstract void success(ArrayList<Notification> notifications);

    /**
     * Update callback.
     * 
     * Callback for successful subsequent updates for notification list retrieving.
     * 
     * @param notifications
     * 		NotificationList data instance.
     */
    public abstract void update(ArrayList<Notification> notifications);

    /**
     * Error callback.
     * 
     * @param error
     * 		Error description.
     */
    public abstract void failure(Error error);
}
