/*
 * Relays the login outcome to a LoginReceiver. Success calls loginSuccess, and every failure,
 * whatever its type, goes to loginError with no automatic logout.
 */
package com.brimenia.listeners;

import com.brimenia.LoginListenerInterface;
import com.brimenia.receivers.LoginReceiver;

public class LoginListener extends LoginListenerInterface {

    private LoginReceiver receiver;

    @Override
    public void success() {
        receiver.loginSuccess();
    }

    @Override
    public void failure(com.brimenia.Error error) {
        receiver.loginError(error);
    }

    public LoginListener(LoginReceiver receiver) {
        this.receiver = receiver;
    }
}
