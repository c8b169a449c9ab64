package com.brimenia.views.match;

import com.brimenia.Match;

/**
 * Contract shared by the match views and fragment: each takes a Match to bind and to update.
 */
public interface MatchView {
    void bindMatch(Match match);
    void updateMatch(Match match);
}
