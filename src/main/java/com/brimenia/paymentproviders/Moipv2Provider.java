/*
 * Static entry points that create a fresh Moipv2PaymentProvider for each call and delegate to it,
 * so callers hold no instance. Credit card results reach the listener later through the API
 * callback, while boleto results arrive before the method returns.
 */
package com.brimenia.paymentproviders;

import com.brimenia.PaymentBoleto;
import com.brimenia.PaymentCreditCard;
import com.brimenia.PaymentInfoListenerInterface;
import com.brimenia.PaymentProvider;

public class Moipv2Provider {

  public static void generatePaymentInfoFromCc(PaymentInfoListenerInterface paymentInfoListener, PaymentProvider paymentProvider, PaymentCreditCard creditCard) {
    Moipv2PaymentProvider provider = new Moipv2PaymentProvider();
    provider.generatePaymentInfoFromCc(paymentInfoListener, paymentProvider, creditCard);
  }

  public static void generatePaymentInfoFromBb(PaymentInfoListenerInterface paymentInfoListener, PaymentProvider paymentProvider, PaymentBoleto boleto) {
    Moipv2PaymentProvider provider = new Moipv2PaymentProvider();
    provider.generatePaymentInfoFromBb(paymentInfoListener, paymentProvider, boleto);
  }
}
