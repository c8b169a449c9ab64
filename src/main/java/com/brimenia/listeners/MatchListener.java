/*
 * Passes a match and its invite to a MatchReceiver, sending the first result to onMatchSuccess and
 * refreshes to onMatchUpdate. A "loginnecessary" failure logs out and opens login. Any other
 * failure is not forwarded to the receiver.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.Invite;
import com.brimenia.Match;
import com.brimenia.MatchListenerInterface;
import com.brimenia.receivers.MatchReceiver;

public class MatchListener extends MatchListenerInterface {

    private MatchReceiver receiver;

    @Override
    public void success(Match match, Invite invite) {
        receiver.onMatchSuccess(match, invite);
    }

    @Override
    public void update(Match match, Invite invite) {
        receiver.onMatchUpdate(match, invite);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }

    public MatchListener(MatchReceiver receiver) {
        this.receiver = receiver;
    }
}
