package com.brimenia.receivers;

import com.brimenia.Deal;
import com.brimenia.Split;
import com.brimenia.Transaction;

/**
 * Receives the transaction of a payment; split is null for a deal paid directly.
 */
public interface PaymentReceiver {
    void onPayment(Split split, Deal deal, Transaction transaction);
}
