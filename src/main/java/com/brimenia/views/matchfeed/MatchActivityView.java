/*
 * Contract each feed row view implements: bind one activity, and take a listener for player-detail
 * taps.
 */
package com.brimenia.views.matchfeed;

import com.brimenia.Activity;
import com.brimenia.interfaces.PlayerDetailsInterface;

public interface MatchActivityView {
    void bindActivity(Activity activity);
    void setPlayerDetailsListener(PlayerDetailsInterface listener);
}
