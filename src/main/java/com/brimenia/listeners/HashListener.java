/*
 * Passes a fetched HashPublicKey to a HashReceiver on success. A "loginnecessary" failure logs out
 * and opens the login screen. Any other failure is dropped, so the receiver hears nothing about
 * it.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.HashListenerInterface;
import com.brimenia.HashPublicKey;
import com.brimenia.receivers.HashReceiver;

public class HashListener extends HashListenerInterface {
    private HashReceiver receiver;

    public HashListener(HashReceiver receiver) {
        this.receiver = receiver;

    }

    @Override
    public void success(HashPublicKey hashPublicKey) {
        receiver.onHashSuccess(hashPublicKey);
    }

    @Override
    public void failure(com.brimenia.Error error) {
        if (error.getType().equals("loginnecessary")) {
            BrimeniaApp.logoutAndGoToLogin();
        }
    }

}
