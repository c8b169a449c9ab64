package com.brimenia.receivers;

import com.brimenia.Activity;

/**
 * Receives the outcome of a post on a match's mural.
 */
public interface MatchMuralNewReceiver {
    void onMatchMuralNewSuccess(Activity activity);
    void onMatchMuralNewFailure(com.brimenia.Error error);
}
