/*
 * Reports the outcome of a request to a MatchInformalGoingReceiver: success calls
 * onMatchInformalGoingSuccess. Every failure reaches onMatchInformalGoingFailure, and a
 * "loginnecessary" failure first logs out and opens login.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.MatchInformalMygoingListenerInterface;
import com.brimenia.receivers.MatchInformalGoingReceiver;

public class MatchInformalMygoingListener extends MatchInformalMygoingListenerInterface {

    private MatchInformalGoingReceiver receiver;

    public MatchInformalMygoingListener(MatchInformalGoingReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success() {
        receiver.onMatchInformalGoingSuccess();
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
        receiver.onMatchInformalGoingFailure(error);
    }

}
