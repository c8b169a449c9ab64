/*
 * Hands the match and invite returned on success to a MatchNewReceiver. Only a "loginnecessary"
 * failure has any effect: it logs out and opens login. Other failures never reach the receiver.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.Invite;
import com.brimenia.Match;
import com.brimenia.MatchNewListenerInterface;
import com.brimenia.receivers.MatchNewReceiver;

public class MatchNewListener extends MatchNewListenerInterface {

    private MatchNewReceiver receiver;

    @Override
    public void success(Match match, Invite invite) {
        receiver.onMatchNewSuccess(match, invite);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }

    public MatchNewListener(MatchNewReceiver receiver) {
        this.receiver = receiver;
    }
}
