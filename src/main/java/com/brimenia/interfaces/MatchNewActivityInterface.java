/*
 * Contract for a host that opens the new-match screen and saves a finished match.
 */
package com.brimenia.interfaces;

import com.brimenia.Match;

public interface MatchNewActivityInterface {
    public void openMatchNew();
    public void saveMatch(Match match);
}
