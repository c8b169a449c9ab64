/*
 * Callbacks receiving a Match and an Invite on success, or an Error.
 */
package com.brimenia;

public abstract class MatchNewListenerInterface {
    public abstract void success(Match match, Invite invite);

    public abstract void failure(Error error);
}
