/*
 * Callback for a list of matches split into past and upcoming, for the first result and later
 * updates.
 */
package com.brimenia.receivers;

import com.brimenia.Match;

import java.util.ArrayList;

/**
 * Receives my past and upcoming matches.
 */
public interface MyMatchListReceiver {
    void onMyMatchesSuccess(ArrayList<Match> past, ArrayList<Match> upcoming);
    void onMyMatchesUpdate(ArrayList<Match> past, ArrayList<Match> upcoming);
}
