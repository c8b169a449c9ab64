/*
 * Callback contract over ArrayList<Activity>; Activity is this package's type, not Android's.
 */
package com.brimenia;

import java.util.ArrayList;

public abstract class HomeListenerInterface {
    public abstract void success(ArrayList<Activity> activities);
    public abstract void failure(Error error);
    public abstract void update(ArrayList<Activity> activities);
}
