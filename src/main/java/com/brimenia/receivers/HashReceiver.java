package com.brimenia.receivers;

import com.brimenia.HashPublicKey;

/**
 * Receives the public key used to encrypt card data.
 */
public interface HashReceiver {
    void onHashSuccess(HashPublicKey hashPublicKey);
}
