/*
 * Contract for a host that opens a player's details screen, given the player id.
 */
package com.brimenia.interfaces;

public interface PlayerDetailsActivityInterface {
    public void openPlayerDetails(String playerId);
}
