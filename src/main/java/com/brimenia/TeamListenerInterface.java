/*
 * Callback receiving one Team on success or update, or an Error.
 */
package com.brimenia;

public abstract class TeamListenerInterface {
	public abstract void success(Team team);
	public abstract void update(Team team);
	public abstract void failure(Error error);
}
