/*
 * Competition callbacks: update and success each receive a competition, and failure receives an
 * error.
 */
package com.brimenia;

public abstract class CompetitionListenerInterface {
    public abstract void update(Competition value);

    public abstract void success(Competition value);

    public abstract void failure(Error error);
}
