package com.brimenia.receivers;

/**
 * Receives the outcome of a registration.
 */
public interface RegistrationReceiver {
    void onRegistrationSucceeded();
    void onRegistrationFailure(com.brimenia.Error error);
}
