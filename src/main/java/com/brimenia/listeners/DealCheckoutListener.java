/*
 * Forwards checkout data to a DealCheckoutReceiver. Both the first success and later updates
 * deliver the deal with its payment types, provider, amounts and saved sources. A "loginnecessary"
 * failure logs out and opens login, while other failures are dropped without reaching the
 * receiver.
 */
package com.brimenia.listeners;

import com.brimenia.Deal;
import com.brimenia.DealCheckoutListenerInterface;
import com.brimenia.BrimeniaApp;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentProvider;
import com.brimenia.PaymentSource;
import com.brimenia.PaymentType;
import com.brimenia.receivers.DealCheckoutReceiver;

import java.util.ArrayList;

public class DealCheckoutListener extends DealCheckoutListenerInterface {
    private final DealCheckoutReceiver receiver;

    public DealCheckoutListener(DealCheckoutReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(Deal deal, ArrayList<PaymentType> paymentTypes, PaymentProvider paymentProvider, ArrayList<PaymentAmount> paymentAmounts, ArrayList<PaymentSource> paymentSources) {
        receiver.onDealCheckout(deal, paymentTypes, paymentProvider, paymentAmounts, paymentSources);
    }

    @Override
    public void update(Deal deal, ArrayList<PaymentType> paymentTypes, PaymentProvider paymentProvider, ArrayList<PaymentAmount> paymentAmounts, ArrayList<PaymentSource> paymentSources) {
        // Updates use the same onDealCheckout method as success, so the receiver cannot tell a
        // refresh from the first result and must handle repeated calls.
        receiver.onDealCheckout(deal, paymentTypes, paymentProvider, paymentAmounts, paymentSources);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }
}
