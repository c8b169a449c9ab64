/*
 * Shows the user's teams in a RecyclerView and opens MatchActivity for the tapped team, passing
 * its id. The team list comes from an API call made on creation and is kept in teams so taps can
 * look up the team by position.
 */
package com.brimenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimenia.AppDelegate;
import com.brimenia.Intents;
import com.brimenia.R;
import com.brimenia.TaskInitActivity;
import com.brimenia.Team;
import com.brimenia.adapters.MyTeamsAdapter;
import com.brimenia.listeners.TeamListListener;
import com.brimenia.receivers.TeamListReceiver;
import com.brimenia.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class MyTeamsActivity extends TaskInitActivity implements TeamListReceiver {
    private RecyclerView teamlistView;
    private ArrayList<Team> teams;
    private MyTeamsAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.myteams);

        this.teamlistView = findViewById(R.id.myteams_list);

        TeamListListener listener = new TeamListListener(this);
        // The answer arrives later in onTeamListSuccess, which sets the adapter.
        AppDelegate.getApi().myTeams(listener);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        teamlistView.setLayoutManager(layoutManager);
        teamlistView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Intent intent = new Intent(MyTeamsActivity.this, MatchActivity.class);
                // Position indexes teams, the same list handed to the adapter.
                intent.putExtra(Intents.EXTRA_ID, teams.get(position).getId());
                startActivity(intent);
            }
        }));
    }

    // RECEIVER METHODS
    @Override
    public void onTeamListSuccess(ArrayList<Team> teams) {
        this.teams = teams;
        adapter = new MyTeamsAdapter(teams);
        // An empty list shows the R.id.first view; otherwise it is hidden.
        if(teams.size() == 0) {
            findViewById(R.id.first).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.first).setVisibility(View.GONE);
        }

        teamlistView.setAdapter(adapter);
    }

    @Override
    public void onTeamListUpdate(ArrayList<Team> teams) {
    }
}
