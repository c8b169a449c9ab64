/*
 * Shows a player list in a RecyclerView. onCreateViewHolder inflates a row and wraps it in a
 * ViewHolder, and onBindViewHolder hands the player at that position to the row's bindPlayer.
 */
package com.brimenia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.views.playerlist.MyBrosPlayerView;

import java.util.ArrayList;

/**
 * One row per player: each row inflates R.layout.mybros_player, whose root is a MyBrosPlayerView.
 */
public class MyBrosAdapter extends RecyclerView.Adapter<MyBrosAdapter.ViewHolder> {
    private ArrayList<Player> players = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        MyBrosPlayerView view;

        ViewHolder(MyBrosPlayerView viewIn) {
            super(viewIn);
            view = viewIn;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast fails with ClassCastException if the layout's root is ever changed to another
        // view type.
        MyBrosPlayerView v = (MyBrosPlayerView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mybros_player, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.view.bindPlayer(players.get(position));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * The list is kept by reference, not copied, so it must be non-null for getItemCount. Later
     * changes to it show up after the adapter is notified.
     */
    public MyBrosAdapter(ArrayList<Player> playersIn) {
        players = playersIn;
    }
}
