/*
 * Delivers a match's activity feed to a MatchFeedReceiver. The first result always reaches the
 * receiver, but later updates pass only while canReceiveMatchFeedUpdates returns true. A
 * "loginnecessary" failure logs out, and the type of every failure is printed to standard output.
 */
package com.brimenia.listeners;

import com.brimenia.Activity;
import com.brimenia.BrimeniaApp;
import com.brimenia.MatchFeedListenerInterface;
import com.brimenia.receivers.MatchFeedReceiver;

import java.util.ArrayList;

public class MatchFeedListener extends MatchFeedListenerInterface {

    private MatchFeedReceiver receiver;

    @Override
    public void success(ArrayList<Activity> activities) {
        receiver.onMatchFeedSuccess(activities);
    }

    @Override
    public void update(ArrayList<Activity> activities) {
        if (receiver.canReceiveMatchFeedUpdates()) {
            receiver.onMatchFeedUpdate(activities);
        }
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
        // This runs for every failure, including one that has just triggered logout.
        System.out.println("Error: " + error.getType());
    }

    public MatchFeedListener(MatchFeedReceiver receiver) {
        this.receiver = receiver;
    }

}
