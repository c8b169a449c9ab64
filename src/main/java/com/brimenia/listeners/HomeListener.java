/*
 * Forwards home feed activities to a HomeReceiver, but only while canReceiveUpdates returns true.
 * Results that arrive at other times are discarded, not queued. A "loginnecessary" failure logs
 * out, and other failures are dropped.
 */
package com.brimenia.listeners;

import com.brimenia.Activity;
import com.brimenia.BrimeniaApp;
import com.brimenia.HomeListenerInterface;
import com.brimenia.receivers.HomeReceiver;

import java.util.ArrayList;

public class HomeListener extends HomeListenerInterface {

    private HomeReceiver receiver;

    @Override
    public void success(ArrayList<Activity> activities) {
        // The same check guards both success and update, so even the first load is skipped when
        // the receiver is not ready.
        if (receiver.canReceiveUpdates()) {
            receiver.onFeedSuccess(activities);
        }
    }

    @Override
    public void update(ArrayList<Activity> activities) {
        if (receiver.canReceiveUpdates()) {
            receiver.onFeedUpdate(activities);
        }
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }

    public HomeListener(HomeReceiver receiver) {
        this.receiver = receiver;
    }
}
