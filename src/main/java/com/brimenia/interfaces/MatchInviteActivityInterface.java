/*
 * Contract for a host that opens the invite screen for a given match.
 */
package com.brimenia.interfaces;

import com.brimenia.Match;

public interface MatchInviteActivityInterface {
    public void openMatchInvite(Match match);
}
