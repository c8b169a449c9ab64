/*
 * Reports registration outcomes to a RegistrationReceiver. Success carries no data, and failures
 * pass the error along.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.RegistrationListenerInterface;
import com.brimenia.receivers.RegistrationReceiver;

public class RegistrationListener extends RegistrationListenerInterface {
  private final RegistrationReceiver receiver;

  public RegistrationListener(RegistrationReceiver receiver) {
    this.receiver = receiver;
  }

  public void success() {
    receiver.onRegistrationSucceeded();
  }

  /**
   * A "loginnecessary" error both starts logout and still reaches the receiver, because the
   * receiver call sits outside the if.
   */
  public void failure(com.brimenia.Error err) {
    if (err.getType().equals("loginnecessary"))
      BrimeniaApp.logoutAndGoToLogin();
    receiver.onRegistrationFailure(err);
  }
}
