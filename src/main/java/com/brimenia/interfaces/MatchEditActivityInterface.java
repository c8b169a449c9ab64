/*
 * Extends the match-holder contract with removing a player from a match and opening the arena
 * editor.
 */
package com.brimenia.interfaces;

import com.brimenia.Match;
import com.brimenia.Player;

public interface MatchEditActivityInterface extends MatchActivityInterface {
    public void removePlayer(Match match, Player player);
    public void openMatchEditArena();
}
