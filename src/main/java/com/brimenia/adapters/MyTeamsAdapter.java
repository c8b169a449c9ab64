/*
 * Binds a list of teams to a RecyclerView. Each new row is inflated and its name TextView is
 * looked up once in the ViewHolder, and binding just writes the team's name into that cached view.
 */
package com.brimenia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimenia.R;
import com.brimenia.Team;

import java.util.ArrayList;

/**
 * One row per team: each row inflates R.layout.myteams_team and shows the team's name.
 */
public class MyTeamsAdapter extends RecyclerView.Adapter<MyTeamsAdapter.ViewHolder> {
    private ArrayList<Team> teams = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ViewHolder(View viewIn) {
            super(viewIn);
            nameView = viewIn.findViewById(R.id.name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myteams_team, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(teams.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    /**
     * The caller's list is stored as given. A null list makes getItemCount throw, and edits to the
     * list appear only after a notify call.
     */
    public MyTeamsAdapter(ArrayList<Team> teamsIn) {
        teams = teamsIn;
    }
}
