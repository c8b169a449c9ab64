/*
 * Callback contract: success delivers a HashPublicKey, failure an Error.
 */
package com.brimenia;

public abstract class HashListenerInterface {
    public abstract void success(HashPublicKey publicKey);
    public abstract void failure(Error error);
}
