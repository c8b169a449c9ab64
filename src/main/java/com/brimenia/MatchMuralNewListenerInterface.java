/*
 * Callbacks receiving one Activity on success, or an Error on failure.
 */
package com.brimenia;

public abstract class MatchMuralNewListenerInterface {
    public abstract void success(Activity activity);

    public abstract void failure(Error error);
}
