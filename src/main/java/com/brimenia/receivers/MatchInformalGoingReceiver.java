package com.brimenia.receivers;

/**
 * Receives the outcome of setting myself going or not going.
 */
public interface MatchInformalGoingReceiver {
    void onMatchInformalGoingSuccess();
    void onMatchInformalGoingFailure(com.brimenia.Error error);
}
