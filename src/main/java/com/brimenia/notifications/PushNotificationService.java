/*
 * Firebase messaging entry point that logs each incoming message and passes its "notification"
 * data field to the app's notification manager. It also acts as its own receiver: the parsed
 * PushNotification comes back through a PushNotificationListener to onPushNotification. That
 * method posts a system notification only for the "informalmatchnotgoing" type.
 */
package com.brimenia.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.brimenia.AppDelegate;
import com.brimenia.Notification;
import com.brimenia.PushNotification;
import com.brimenia.listeners.PushNotificationListener;
import com.brimenia.receivers.PushNotificationReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushNotificationService extends FirebaseMessagingService implements PushNotificationReceiver{
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    System.out.println("[FINTTANOTIFICATION] From: " + remoteMessage.getFrom());

    // The data payload is printed only when present; an empty map prints nothing.
    if (remoteMessage.getData().size() > 0) {
      System.out.println("[FINTTANOTIFICATION] Message data payload: " + remoteMessage.getData());
    }

    if (remoteMessage.getNotification() != null) {
      System.out.println("[FINTTANOTIFICATION] Message Notification Body: " + remoteMessage.getNotification().getBody());
    }

    PushNotificationListener notificationListener = new PushNotificationListener(this);
    // Map.get returns null when the message has no "notification" key, and that null is what the
    // manager receives.
    AppDelegate.getNotificationManager().handle(notificationListener, remoteMessage.getData().get("notification"));
  }

  public void onPushNotification(PushNotification pushNotification) {

    System.out.println("Show notification: " + pushNotification.getNotification().getType());

    Notification noti = pushNotification.getNotification();

    // Every other notification type is parsed and printed but not shown to the user.
    if (pushNotification.getNotification().getType().equals("informalmatchnotgoing")) {
      NotificationCompat.Builder mBuilder =
              new NotificationCompat.Builder(this)
                      .setSmallIcon(android.R.drawable.ic_dialog_alert)
                      .setContentTitle("Não vai na partida")
                      .setContentText("Texto da notificação");
      NotificationManager mNotificationManager =
              (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      // Because the hash of the notification id is used as the Android notification id, a repeated
      // id replaces the earlier notification instead of adding another.
      mNotificationManager.notify(noti.getId().hashCode(), mBuilder.build());
    }

  }

}
