/*
 * Callback contract for one Deal: success, failure with an Error, and update.
 */
package com.brimenia;

public abstract class DealListenerInterface {
    public abstract void success(Deal deal);
    public abstract void failure(Error error);
    public abstract void update(Deal deal);
}
