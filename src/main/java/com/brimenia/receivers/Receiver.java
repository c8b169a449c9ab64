package com.brimenia.receivers;

/**
 * Anything that a listener asks before it hands on an update.
 */
public interface Receiver {
    boolean canReceiveUpdates();
}
