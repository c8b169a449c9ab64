/*
 * Relays the team list, both the first result and later updates, to a TeamListReceiver.
 * Session-expired failures log the user out.
 */
package com.brimenia.listeners;

import com.brimenia.BrimeniaApp;
import com.brimenia.Team;
import com.brimenia.TeamlistListenerInterface;
import com.brimenia.receivers.TeamListReceiver;

import java.util.ArrayList;

public class TeamListListener extends TeamlistListenerInterface {
  private TeamListReceiver receiver;

  public void success(ArrayList<Team> teams) {
    this.receiver.onTeamListSuccess(teams);
  }

  public void update(ArrayList<Team> teams) {
    this.receiver.onTeamListUpdate(teams);
  }

  /**
   * Errors other than "loginnecessary" are dropped here.
   */
  public void failure(com.brimenia.Error err) {
    if (err.getType().equals("loginnecessary"))
      BrimeniaApp.logoutAndGoToLogin();
  }

  public TeamListListener(TeamListReceiver receiver) {
    this.receiver = receiver;
  }
}
