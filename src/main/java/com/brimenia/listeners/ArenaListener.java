/*
 * Forwards arena results to an ArenaReceiver: success and update each pass the arena to the
 * matching receiver method. A failure of type "loginnecessary" logs the user out and opens login.
 * Any other failure is dropped and never reaches the receiver.
 */
package com.brimenia.listeners;

import com.brimenia.Arena;
import com.brimenia.ArenaListenerInterface;
import com.brimenia.BrimeniaApp;
import com.brimenia.receivers.ArenaReceiver;

public class ArenaListener extends ArenaListenerInterface {
    private final ArenaReceiver receiver;

    public ArenaListener(ArenaReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void success(Arena arena) {
        receiver.onArenaSuccess(arena);
    }

    @Override
    public void update(Arena arena) {
        receiver.onArenaUpdate(arena);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }
}
