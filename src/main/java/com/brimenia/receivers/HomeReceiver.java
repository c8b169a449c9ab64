package com.brimenia.receivers;

import com.brimenia.Activity;

import java.util.ArrayList;

/**
 * Receives the home feed; HomeListener drops results while canReceiveUpdates() is false.
 */
public interface HomeReceiver extends Receiver {
    void onFeedSuccess(ArrayList<Activity> activities);
    void onFeedUpdate(ArrayList<Activity> activities);
}
