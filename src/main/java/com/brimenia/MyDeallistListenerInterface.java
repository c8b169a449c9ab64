/*
 * Callbacks delivering two Deal lists, deals and otherDeals, on success or update, or an Error.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class MyDeallistListenerInterface {
    public abstract void success(ArrayList<Deal> deals, ArrayList<Deal> otherDeals);

    public abstract void update(ArrayList<Deal> deals, ArrayList<Deal> otherDeals);

    public abstract void failure(Error error);
}
