package com.brimenia.receivers;

import com.brimenia.Invite;
import com.brimenia.Match;

/**
 * Receives a match with its invite, and its updates.
 */
public interface MatchReceiver {
    void onMatchSuccess(Match match, Invite invite);
    void onMatchUpdate(Match match, Invite invite);
}
