/*
 * Callbacks for a combined search: success and update each deliver four lists (players, teams,
 * arenas and competitions), and failure delivers an Error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class SearchworldListenerInterface {

    public abstract void success(ArrayList<Player> players, ArrayList<Team> teams, ArrayList<Arena> arenas, ArrayList<Competition> competitions);

    public abstract void failure(Error error);

    public abstract void update(ArrayList<Player> players, ArrayList<Team> teams, ArrayList<Arena> arenas, ArrayList<Competition> competitions);
}
