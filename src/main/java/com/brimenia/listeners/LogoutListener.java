/*
 * Tells a LogoutReceiver when logout succeeds. The failure handler has an empty body, so a failed
 * logout produces no callback at all.
 */
package com.brimenia.listeners;

import com.brimenia.LogoutListenerInterface;
import com.brimenia.receivers.LogoutReceiver;

public class LogoutListener extends LogoutListenerInterface {
    private final LogoutReceiver receiver;

    public LogoutListener(LogoutReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success() {
        receiver.onLogout();

    }

    @Override
    public void failure(com.brimenia.Error error) {

    }
}
