package com.brimenia.receivers;

import com.brimenia.Deal;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentSource;
import com.brimenia.Split;

import java.util.ArrayList;

/**
 * Receives a split with its deal, the amounts that can be paid and the saved payment sources.
 */
public interface SplitReceiver {
    void onSplitSuccess(Split split, Deal deal, ArrayList<PaymentAmount> paymentAmounts, ArrayList<PaymentSource> sources);
    void onSplitUpdate(Split split, Deal deal, ArrayList<PaymentAmount> paymentAmounts, ArrayList<PaymentSource> sources);
}
