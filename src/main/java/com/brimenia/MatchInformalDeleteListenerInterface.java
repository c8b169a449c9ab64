/*
 * Callback pair: a success with no argument, and a failure taking an Error.
 */
package com.brimenia;

public abstract class MatchInformalDeleteListenerInterface {
    public abstract void success();

    public abstract void failure(Error error);
}
