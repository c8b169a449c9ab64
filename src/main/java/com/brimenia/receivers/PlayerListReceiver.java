/*
 * Callback pair for a player list: the first result, then each later update.
 */
package com.brimenia.receivers;

import com.brimenia.Player;

import java.util.ArrayList;

/**
 * Receives a list of players.
 */
public interface PlayerListReceiver {
    void onPlayerListSuccess(ArrayList<Player> players);
    void onPlayerListUpdate(ArrayList<Player> players);
}
