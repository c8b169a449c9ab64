package com.brimenia.receivers;

import com.brimenia.Deal;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentProvider;
import com.brimenia.PaymentSource;
import com.brimenia.PaymentType;

import java.util.ArrayList;

/**
 * Receives what a deal can be paid with; first result and updates alike.
 */
public interface DealCheckoutReceiver {
    void onDealCheckout(Deal deal, ArrayList<PaymentType> paymentTypes, PaymentProvider paymentProvider, ArrayList<PaymentAmount> paymentAmounts, ArrayList<PaymentSource> paymentSources);
}
