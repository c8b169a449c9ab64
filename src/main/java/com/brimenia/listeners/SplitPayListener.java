/*
 * Reports the outcome of paying a split to a PaymentReceiver. Success hands over the split, its
 * deal and the resulting transaction. Failure either logs the user out or passes the error on.
 */
package com.brimenia.listeners;

import com.brimenia.Deal;
import com.brimenia.BrimeniaApp;
import com.brimenia.Split;
import com.brimenia.SplitPayListenerInterface;
import com.brimenia.Transaction;
import com.brimenia.receivers.PaymentReceiver;

public class SplitPayListener extends SplitPayListenerInterface {
  private final PaymentReceiver receiver;

  public SplitPayListener(PaymentReceiver receiver) {
    this.receiver = receiver;
  }

  /**
   * The receiver gets the transaction alongside the split and deal it belongs to.
   */
  public void success(Split split, Deal deal, Transaction transaction) {
    receiver.onPayment(split, deal, transaction);
  }

  public void failure(com.brimenia.Error err) {
    // Failures other than "loginnecessary" are passed to the receiver.
    if (err.getType().equals("loginnecessary"))
      BrimeniaApp.logoutAndGoToLogin();
    else
      receiver.onPaymentFailure(err);
  }
}
