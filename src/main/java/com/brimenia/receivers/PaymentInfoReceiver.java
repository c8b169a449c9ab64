package com.brimenia.receivers;

import com.brimenia.PaymentInfo;

/**
 * Receives the payment info built by a payment provider, or the error that stopped it.
 */
public interface PaymentInfoReceiver {
    void onPaymentInfo(PaymentInfo paymentInfo);

    void onPaymentInfoFailure(com.brimenia.Error error);
}
