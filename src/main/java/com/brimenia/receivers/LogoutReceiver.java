package com.brimenia.receivers;

/**
 * Told when the logout has finished.
 */
public interface LogoutReceiver {
    void onLogout();
}
