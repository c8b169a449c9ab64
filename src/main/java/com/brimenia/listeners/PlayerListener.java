/*
 * Relays a single player's initial result and later updates to a PlayerReceiver. Failures are
 * accepted and ignored, with no logout and no receiver call.
 */
package com.brimenia.listeners;

import com.brimenia.Player;
import com.brimenia.PlayerListenerInterface;
import com.brimenia.receivers.PlayerReceiver;

public class PlayerListener extends PlayerListenerInterface {
  private final PlayerReceiver receiver;

  public PlayerListener(PlayerReceiver receiver) {
    this.receiver = receiver;
  }

  public void success(Player player) {
    receiver.onPlayerSuccess(player);
  }

  public void update(Player player) {
    receiver.onPlayerUpdate(player);
  }

  public void failure(com.brimenia.Error err) {
  }
}
