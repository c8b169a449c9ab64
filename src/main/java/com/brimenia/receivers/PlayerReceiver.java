package com.brimenia.receivers;

import com.brimenia.Player;

/**
 * Receives a player profile and its updates.
 */
public interface PlayerReceiver {
    void onPlayerSuccess(Player player);
    void onPlayerUpdate(Player player);
}
