/*
 * Uses the same MatchInformalGoingReceiver methods as MatchInformalMygoingListener, so the
 * receiver cannot tell which of the two requests finished. Every failure reaches the receiver, and
 * a "loginnecessary" failure first logs out and opens login.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.MatchInformalMynotgoingListenerInterface;
import com.brimenia.receivers.MatchInformalGoingReceiver;

public class MatchInformalMynotgoingListener extends MatchInformalMynotgoingListenerInterface {

    private MatchInformalGoingReceiver receiver;

    public MatchInformalMynotgoingListener(MatchInformalGoingReceiver receiver) {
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
