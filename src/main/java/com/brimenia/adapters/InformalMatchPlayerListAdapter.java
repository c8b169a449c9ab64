/*
 * Lists a match's invited players and marks each as going or not, using an admin or a plain row
 * layout chosen from isAdmin. Rows follow the order of invitedPlayers, and goingPlayers is only
 * searched by id to set each row's going flag. Removal requests from admin rows are passed on to
 * the Actions given to the constructor.
 */
package com.brimenia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Match;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.views.playerlist.InformalMatchAdminPlayerView;
import com.brimenia.views.playerlist.InformalMatchPlayerView;

import java.util.ArrayList;

public class InformalMatchPlayerListAdapter extends RecyclerView.Adapter<InformalMatchPlayerListAdapter.ViewHolder> {

    /**
     * Supplied by the caller of the constructor; remove receives the match and the player that an
     * admin row asks to drop.
     */
    public interface Actions {
        void remove(Match match, Player player);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    private ArrayList<Player> invitedPlayers;
    private ArrayList<Player> goingPlayers;
    private ArrayList<Player> notgoingPlayers;
    private final Match match;
    private final Boolean isAdmin;
    private final Actions callbacks;

    public InformalMatchPlayerListAdapter(Match match, Boolean isAdmin, ArrayList<Player> invitedPlayers, ArrayList<Player> goingPlayers, ArrayList<Player> notgoingPlayers, Actions callbacks) {
        this.match = match;
        this.isAdmin = isAdmin;
        this.invitedPlayers = invitedPlayers;
        this.goingPlayers = goingPlayers;
        this.notgoingPlayers = notgoingPlayers;
        this.callbacks = callbacks;
    }



    @Override
    public InformalMatchPlayerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh;
        // Because isAdmin is final, every holder gets the same layout, and the casts in
        // onBindViewHolder rely on each layout's root being the matching player view class.
        if (this.isAdmin) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playerlist_matchinformal_admin, parent, false);
            vh = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playerlist_matchinformal, parent, false);
            vh = new ViewHolder(v);
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(InformalMatchPlayerListAdapter.ViewHolder holder, int position) {

        Player player = invitedPlayers.get(position);
        Boolean isGoing = false;

        if (this.isAdmin) {
            InformalMatchAdminPlayerView view = (InformalMatchAdminPlayerView) holder.view;
            // Players are matched by id equality, and the loop does not stop at the first match.
            // With invited [A, B] and going [B], row 0 binds A as not going and row 1 binds B as
            // going.
            for (Player going : goingPlayers) {
                if (going.getId().equals(player.getId()))
                    isGoing = true;
            }
            view.bindData(player, match, isGoing, (removedMatch, removedPlayer) -> callbacks.remove(removedMatch, removedPlayer));
            view.setVisibility(View.VISIBLE);
        } else {
            InformalMatchPlayerView view = (InformalMatchPlayerView) holder.view;
            for (Player going : goingPlayers) {
                if (going.getId().equals(player.getId()))
                    isGoing = true;
            }
            view.bindPlayer(player, isGoing);
            view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A player who is going but is not in invitedPlayers never gets a row.
        return invitedPlayers.size();
    }
}
