/*
 * Callback for code that reacts when a player's details are requested by id.
 */
package com.brimenia.interfaces;

public interface PlayerDetailsInterface {
    void onPlayerDetails(String playerId);
}
