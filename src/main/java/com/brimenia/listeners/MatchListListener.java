/*
 * Passes match lists to a MatchListReceiver, sending the first result to onMatchesSuccess and
 * later ones to onMatchesUpdate, with no readiness check. A "loginnecessary" failure logs out and
 * opens login. Other failures are dropped without reaching the receiver.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.Match;
import com.brimenia.MatchlistListenerInterface;
import com.brimenia.receivers.MatchListReceiver;

import java.util.ArrayList;

public class MatchListListener extends MatchlistListenerInterface {
    private MatchListReceiver receiver;

    @Override
    public void success(ArrayList<Match> matches) {
        receiver.onMatchesSuccess(matches);
    }

    @Override
    public void update(ArrayList<Match> matches) {
        receiver.onMatchesUpdate(matches);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }

    public MatchListListener(MatchListReceiver receiver) {
        this.receiver = receiver;
    }
}
