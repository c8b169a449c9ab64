package com.brimenia.receivers;

/**
 * Receives the outcome of a login.
 */
public interface LoginReceiver {
    void loginSuccess();
    void loginError(com.brimenia.Error error);
}
