/*
 * Callbacks for a list of players: success and update both pass an ArrayList, and failure passes
 * an Error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class PlayerlistListenerInterface {

    public abstract void success(ArrayList<Player> players);

    public abstract void failure(Error error);

    public abstract void update(ArrayList<Player> players);
}
