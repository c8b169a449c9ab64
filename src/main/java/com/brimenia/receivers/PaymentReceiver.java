package com.brimenia.receivers;

import com.brimenia.Deal;
import com.brimenia.Split;
import com.brimenia.Transaction;

/**
 * Receives the transaction of a payment; split is null for a deal paid directly. A refused or
 * failed payment arrives as its error.
 */
public interface PaymentReceiver {
    void onPayment(Split split, Deal deal, Transaction transaction);

    void onPaymentFailure(com.brimenia.Error error);
}
