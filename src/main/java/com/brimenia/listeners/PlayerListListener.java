/*
 * Relays the player list, both the first result and later updates, to a PlayerListReceiver.
 * Session-expired failures send the user back to login.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.Player;
import com.brimenia.PlayerlistListenerInterface;
import com.brimenia.receivers.PlayerListReceiver;

import java.util.ArrayList;

public class PlayerListListener extends PlayerlistListenerInterface {
  private PlayerListReceiver receiver;

  public void success(ArrayList<Player> players) {
    this.receiver.onPlayerListSuccess(players);
  }

  public void update(ArrayList<Player> players) {
    this.receiver.onPlayerListUpdate(players);
  }

  /**
   * Only the "loginnecessary" type acts; every other error is dropped without reaching the
   * receiver.
   */
  public void failure(com.brimenia.Error err) {
    if (err.getType().equals("loginnecessary"))
      BrimeniaApp.logoutAndGoToLogin();
  }

  public PlayerListListener(PlayerListReceiver receiver) {
    this.receiver = receiver;
  }
}
