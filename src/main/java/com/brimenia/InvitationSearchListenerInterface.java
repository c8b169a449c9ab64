package com.brimenia;

import java.util.ArrayList;

/**
 * Interface for invitation search update.
 * 
 * To use this method, create an implementation of this interface and
 * pass the instance as a parameter in any search request.
 */
public abstract class InvitationSearchListenerInterface {
    /**
     *  Success callback.
     */
    public abstract void success(ArrayList<Player> players, ArrayList<Contact> contacts);

    /**
     *  Failure callback.
     */
    public abstract void failure(Error error);
}
