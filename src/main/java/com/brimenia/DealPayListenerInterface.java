/*
 * Callback contract whose success receives a Deal with its Transaction, or whose failure receives
 * an Error.
 */
package com.brimenia;

public abstract class DealPayListenerInterface {
    public abstract void success(Deal deal, Transaction transaction);
    public abstract void failure(Error error);
}
