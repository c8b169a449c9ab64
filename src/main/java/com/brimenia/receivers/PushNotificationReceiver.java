package com.brimenia.receivers;

import com.brimenia.PushNotification;

/**
 * Receives a push notification read by the notification manager.
 */
public interface PushNotificationReceiver {
    void onPushNotification(PushNotification pushNotification);
}
