/*
 * Callback contract for a player list: update and success each receive the list, and failure
 * receives an error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class CompetitiontopscorersListenerInterface {
    public abstract void update(ArrayList<Player> value);

    public abstract void success(ArrayList<Player> value);

    public abstract void failure(Error error);
}
