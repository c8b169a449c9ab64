package com.brimenia.receivers;

import com.brimenia.Team;

import java.util.ArrayList;

/**
 * Receives a list of teams.
 */
public interface TeamListReceiver {
    void onTeamListSuccess(ArrayList<Team> teams);
    void onTeamListUpdate(ArrayList<Team> teams);
}
