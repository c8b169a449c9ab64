/*
 * Callback pair: a success with no argument, and a failure taking an Error.
 */
package com.brimenia;

public abstract class MatchInformalNotgoingListenerInterface {
    public abstract void success();

    public abstract void failure(Error error);
}
