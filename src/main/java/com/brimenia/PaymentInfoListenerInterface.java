/*
 * Callback pair that receives either a built PaymentInfo or an Error.
 */
package com.brimenia;

public abstract class PaymentInfoListenerInterface {

    public abstract void success(PaymentInfo paymentInfo);

    public abstract void failure(Error error);
}
