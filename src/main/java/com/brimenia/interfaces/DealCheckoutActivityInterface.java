/*
 * Contract for a host activity that can open the checkout screen for a deal.
 */
package com.brimenia.interfaces;

import com.brimenia.Deal;

public interface DealCheckoutActivityInterface {
    public void openDealCheckout(Deal deal);
}
