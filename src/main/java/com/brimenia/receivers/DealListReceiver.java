package com.brimenia.receivers;

import com.brimenia.Deal;

import java.util.ArrayList;

/**
 * Receives my deals, as buyer and as seller.
 */
public interface DealListReceiver {
    void onDealListSuccess(ArrayList<Deal> buyer, ArrayList<Deal> seller);
    void onDealListUpdate(ArrayList<Deal> buyer, ArrayList<Deal> seller);
}
