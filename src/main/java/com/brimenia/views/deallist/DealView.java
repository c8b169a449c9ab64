/*
 * Contract each deal-list row implements to fill itself from one Deal.
 */
package com.brimenia.views.deallist;

import com.brimenia.Deal;

public interface DealView {
    void bindDeal(Deal deal);
}
