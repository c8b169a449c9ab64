/*
 * Hands the Activity returned on success to a MatchMuralNewReceiver. Every failure reaches
 * onMatchMuralNewFailure, and a "loginnecessary" failure first logs out and opens the login
 * screen.
 */
package com.brimenia.listeners;

import com.brimenia.Activity;
import com.brimenia.BrimeniaApp;
import com.brimenia.MatchMuralNewListenerInterface;
import com.brimenia.receivers.MatchMuralNewReceiver;

public class MatchMuralNewListener extends MatchMuralNewListenerInterface {

    private MatchMuralNewReceiver receiver;

    public MatchMuralNewListener(MatchMuralNewReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(Activity activity) {
        receiver.onMatchMuralNewSuccess(activity);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
        receiver.onMatchMuralNewFailure(error);
    }

}
