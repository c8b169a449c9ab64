/*
 * Callback contract for a list of deals: success, failure with an Error, and update, each list
 * being an ArrayList.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class DeallistListenerInterface {
    public abstract void success(ArrayList<Deal> deals);
    public abstract void failure(Error error);
    public abstract void update(ArrayList<Deal> deals);
}
