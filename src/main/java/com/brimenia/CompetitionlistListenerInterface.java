/*
 * Callback contract for a list of competitions: update and success each receive the list, and
 * failure receives an error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class CompetitionlistListenerInterface {
    public abstract void update(ArrayList<Competition> value);

    public abstract void success(ArrayList<Competition> value);

    public abstract void failure(Error error);
}
