/*
 * Lets a list bind any match row type without knowing its class.
 */
package com.brimenia.views.matchlist;

import com.brimenia.Match;

public interface MatchListView {
    void bindMatch(Match match);
}
