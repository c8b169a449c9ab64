/*
 * Signals a registration outcome: success carries no data, and failure carries an Error.
 */
package com.brimenia;

public abstract class RegistrationListenerInterface {

    public abstract void success();

    public abstract void failure(Error error);
}
