/*
 * Receives a PushNotification through onNotification, or an Error through onNotificationError.
 */
package com.brimenia;

public abstract class PushNotificationListenerInterface {

    public abstract void onNotification(PushNotification pushNotification);

    public abstract void onNotificationError(Error error);
}
