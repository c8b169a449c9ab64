/*
 * Forwards payment results to a PaymentReceiver. Success reports the deal and its transaction, and
 * any failure other than a required login goes to the receiver's failure handler.
 */
package com.brimenia.listeners;

import com.brimenia.Deal;
import com.brimenia.DealPayListenerInterface;
import com.brimenia.BrimeniaApp;
import com.brimenia.Transaction;
import com.brimenia.receivers.PaymentReceiver;

public class DealPayListener extends DealPayListenerInterface {
    private final PaymentReceiver receiver;

    public DealPayListener(PaymentReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(Deal deal, Transaction transaction) {
        // This path passes the first argument as a literal null, so onPayment must accept null
        // there.
        receiver.onPayment(null, deal, transaction);
    }

    /**
     * Only "loginnecessary" leads to logout. Other errors are passed to the receiver.
     */
    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        } else {
            receiver.onPaymentFailure(error);
        }
    }
}
