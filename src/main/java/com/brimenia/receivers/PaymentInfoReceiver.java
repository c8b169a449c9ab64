package com.brimenia.receivers;

import com.brimenia.PaymentInfo;

/**
 * Receives the payment info built by a payment provider.
 */
public interface PaymentInfoReceiver {
    void onPaymentInfo(PaymentInfo paymentInfo);
}
