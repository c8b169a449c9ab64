/*
 * Forwards payment-info results to the PaymentInfoReceiver fixed at construction. The built
 * PaymentInfo is passed on success. On failure, the error is passed on unless it forces a logout.
 */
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
   * Only "loginnecessary" logs the user out; other errors go to the receiver.
   */
  public void failure(com.brimenia.Error err) {
    if (err.getType().equals("loginnecessary")) {
      BrimeniaApp.logoutAndGoToLogin();
    } else {
      receiver.onPaymentInfoFailure(err);
    }
  }
}
