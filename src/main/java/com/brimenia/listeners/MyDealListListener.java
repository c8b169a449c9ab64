/*
 * Passes two deal lists, the buyer list and then the seller list, to a DealListReceiver, keeping
 * that order for both success and update. A "loginnecessary" failure logs out and opens login.
 * Other failures are dropped, so the receiver gets no callback for them.
 */
package com.brimenia.listeners;

import com.brimenia.Deal;
import com.brimenia.BrimeniaApp;
import com.brimenia.MyDeallistListenerInterface;
import com.brimenia.receivers.DealListReceiver;

import java.util.ArrayList;

public class MyDealListListener extends MyDeallistListenerInterface {

    private DealListReceiver receiver;

    @Override
    public void success(ArrayList<Deal> buyer, ArrayList<Deal> seller) {
        receiver.onDealListSuccess(buyer, seller);
    }

    @Override
    public void update(ArrayList<Deal> buyer, ArrayList<Deal> seller) {
        receiver.onDealListUpdate(buyer, seller);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }

    public MyDealListListener(DealListReceiver receiver) {
        this.receiver = receiver;
    }

}
