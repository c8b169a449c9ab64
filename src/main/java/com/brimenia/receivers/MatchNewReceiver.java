package com.brimenia.receivers;

import com.brimenia.Invite;
import com.brimenia.Match;

/**
 * Receives the outcome of creating a match.
 */
public interface MatchNewReceiver {
    void onMatchNewSuccess(Match match, Invite invite);
    void onMatchNewFailure(com.brimenia.Error error);
}
