/*
 * Callbacks for a Player request: success, failure with an Error, and update.
 */
package com.brimenia;

public abstract class PlayerListenerInterface {

    public abstract void success(Player player);

    public abstract void failure(Error error);

    public abstract void update(Player player);
}
