package com.brimenia.receivers;

import com.brimenia.Match;

import java.util.ArrayList;

/**
 * Receives a list of matches.
 */
public interface MatchListReceiver {
    void onMatchesSuccess(ArrayList<Match> matches);
    void onMatchesUpdate(ArrayList<Match> matches);
}
