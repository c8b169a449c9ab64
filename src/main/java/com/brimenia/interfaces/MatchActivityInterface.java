/*
 * Contract for a host that holds the current match and lets callers read or replace it.
 */
package com.brimenia.interfaces;

import com.brimenia.Match;

public interface MatchActivityInterface {
    public Match getMatch();
    public void setMatch(Match match);
}
