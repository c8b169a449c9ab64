/*
 * Callbacks delivering two Match lists, matches and otherMatches, on success or update, or an
 * Error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class MyMatchlistListenerInterface {
    public abstract void success(ArrayList<Match> matches, ArrayList<Match> otherMatches);

    public abstract void update(ArrayList<Match> matches, ArrayList<Match> otherMatches);

    public abstract void failure(Error error);
}
