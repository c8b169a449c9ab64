/*
 * Callbacks for a recommended-player list: success and update pass players, and failure passes an
 * Error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class RecommenderFriendsListenerInterface {

    public abstract void success(ArrayList<Player> players);

    public abstract void failure(Error error);

    public abstract void update(ArrayList<Player> players);
}
