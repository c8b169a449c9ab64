/*
 * Receives parsed push notifications, prints each one's type to standard output and hands it to
 * the PushNotificationReceiver given at construction. Handling errors are only printed, with their
 * type and message, and never reach the receiver.
 */
package com.brimenia.listeners;

import com.brimenia.PushNotification;
import com.brimenia.PushNotificationListenerInterface;
import com.brimenia.receivers.PushNotificationReceiver;

public class PushNotificationListener extends PushNotificationListenerInterface {
  private final PushNotificationReceiver receiver;

  public PushNotificationListener(PushNotificationReceiver receiver) {
    this.receiver = receiver;
  }

  public void onNotification(PushNotification pushNotification) {
    System.out.println("NOTIFICATION TYPE: " + pushNotification.getNotification().getType());
    receiver.onPushNotification(pushNotification);
  }

  public void onNotificationError(com.brimenia.Error err) {
    System.out.println("ERROR HANDLING NOTIFICATION: " + err.getType() + " | " + err.getMsg());
  }
}
