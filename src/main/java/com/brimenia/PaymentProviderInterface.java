/*
 * Contract for a payment backend. Two flags report which flows it offers, and each generate method
 * answers through the listener instead of returning a value.
 */
package com.brimenia;

public abstract class PaymentProviderInterface {

    public abstract boolean supportCc();

    public abstract boolean supportBb();

    public abstract void generatePaymentInfoFromCc(PaymentInfoListenerInterface listener, PaymentProvider paymentProvider, PaymentCreditCard paymentCc);

    public abstract void generatePaymentInfoFromBb(PaymentInfoListenerInterface listener, PaymentProvider paymentProvider, PaymentBoleto paymentBb);
}
