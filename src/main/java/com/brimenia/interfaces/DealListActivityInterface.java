/*
 * Contract for a host activity that can open either a deal's details or its checkout.
 */
package com.brimenia.interfaces;

import com.brimenia.Deal;

public interface DealListActivityInterface {
    void openDealDetails(Deal deal);
    void openDealCheckout(Deal deal);
}
