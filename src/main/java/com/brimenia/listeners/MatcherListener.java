/*
 * Passes lists of splits to a MatcherReceiver, sending the first result to onMatcherSuccess and
 * refreshes to onMatcherUpdate. A "loginnecessary" failure logs out and opens login. Other
 * failures are dropped without reaching the receiver.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.MatcherListenerInterface;
import com.brimenia.Split;
import com.brimenia.receivers.MatcherReceiver;

import java.util.ArrayList;

public class MatcherListener extends MatcherListenerInterface {
    private final MatcherReceiver receiver;

    public MatcherListener(MatcherReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(ArrayList<Split> splits) {
        receiver.onMatcherSuccess(splits);

    }

    @Override
    public void update(ArrayList<Split> splits) {
        receiver.onMatcherUpdate(splits);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }
}
