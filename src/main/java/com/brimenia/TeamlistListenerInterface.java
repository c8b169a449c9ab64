/*
 * Callback receiving a list of teams on success or update, or an Error on failure.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class TeamlistListenerInterface {
	public abstract void success(ArrayList<Team> teams);
	public abstract void update(ArrayList<Team> teams);
	public abstract void failure(Error error);
}
