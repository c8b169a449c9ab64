/*
 * Delivers split data to a SplitReceiver, both the first result and later updates, keeping the
 * four values together in one call. A "loginnecessary" failure logs the user out; other failures
 * are dropped.
 */
package com.brimenia.listeners;

import com.brimenia.Deal;
import com.brimenia.BrimeniaApp;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentSource;
import com.brimenia.Split;
import com.brimenia.SplitListenerInterface;
import com.brimenia.receivers.SplitReceiver;

import java.util.ArrayList;

public class SplitListener extends SplitListenerInterface {
  private final SplitReceiver receiver;

  public SplitListener(SplitReceiver receiver) {
    this.receiver = receiver;
  }

  /**
   * The split, its deal, the payment amounts and the payment sources are forwarded in the same
   * order they arrive.
   */
  public void success(Split split, Deal deal, ArrayList<PaymentAmount> paymentAmounts, ArrayList<PaymentSource> sources) {
    receiver.onSplitSuccess(split, deal, paymentAmounts, sources);
  }

  public void update(Split split, Deal deal, ArrayList<PaymentAmount> paymentAmounts, ArrayList<PaymentSource> sources) {
    receiver.onSplitUpdate(split, deal, paymentAmounts, sources);
  }

  public void failure(com.brimenia.Error err) {
    if (err.getType().equals("loginnecessary"))
      BrimeniaApp.logoutAndGoToLogin();
  }
}
