/*
 * Contract for a host activity that starts a deal payment in one of three ways, each for a given
 * amount: boleto through a provider, a new credit card through a provider, or a saved payment
 * source given by its id.
 */
package com.brimenia.interfaces;

import com.brimenia.Deal;
import com.brimenia.PaymentBoleto;
import com.brimenia.PaymentBuyer;
import com.brimenia.PaymentCreditCard;
import com.brimenia.PaymentProvider;

public interface DealPayActivityInterface {
    public void payBB(PaymentProvider provider, Deal deal, PaymentBuyer paymentBuyer, PaymentBoleto paymentBoleto, float amount);

    public void payCC(PaymentProvider provider, Deal deal, PaymentBuyer paymentBuyer, PaymentCreditCard paymentCreditCard, float amount);

    public void payCCSaved(Deal deal, String paymentSourceId, float amount);
}
