/*
 * Callbacks for arena results: success and update each deliver an Arena, and failure delivers an
 * Error.
 */
package com.brimenia;

public abstract class ArenaListenerInterface {

    public abstract void success(com.brimenia.Arena arena);
    public abstract void update(com.brimenia.Arena arena);
    public abstract void failure(com.brimenia.Error error);

}
