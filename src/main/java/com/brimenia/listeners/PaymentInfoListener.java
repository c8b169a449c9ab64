package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.PaymentInfo;
import com.brimenia.PaymentInfoListenerInterface;
import com.brimenia.receivers.PaymentInfoReceiver;

public class PaymentInfoListener extends PaymentInfoListenerInterface {
  private final PaymentInfoReceiver receiver;

  public PaymentInfoListener(PaymentInfoReceiver receiver) {
    this.receiver = receiver;
  }

  public void success(PaymentInfo paymentInfo) {
    receiver.onPaymentInfo(paymentInfo);
  }

  /**
   * Only "loginnecessary" logs the user out; the receiver has no failure callback, so other errors
   * end here.
   */
  public void failure(com.brimenia.Error err) {
    if (err.getType().equals("loginnecessary")) {
      BrimeniaApp.logoutAndGoToLogin();
    }
  }
}
