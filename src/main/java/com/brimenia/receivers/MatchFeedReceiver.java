package com.brimenia.receivers;

import com.brimenia.Activity;

import java.util.ArrayList;

/**
 * Receives a match's mural feed; updates reach it only while canReceiveMatchFeedUpdates() is true.
 */
public interface MatchFeedReceiver {
    void onMatchFeedSuccess(ArrayList<Activity> activities);
    void onMatchFeedUpdate(ArrayList<Activity> activities);
    void onMatchFeedError(com.brimenia.Error error);
    boolean canReceiveMatchFeedUpdates();
}
