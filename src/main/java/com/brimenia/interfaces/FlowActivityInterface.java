/*
 * Contract for a host activity that returns to the previous step of a flow.
 */
package com.brimenia.interfaces;

public interface FlowActivityInterface {
    public void goBack();
}
