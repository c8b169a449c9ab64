/*
 * Lists upcoming matches in a RecyclerView in the same way as the past-matches list, but uses the
 * mymatches_upcoming_item row layout and its ids. Binding makes visible the one type-specific view
 * that matches the match's type, informal, friendly or competitive, and calls bindMatch on it. A
 * tap opens the informal screen or the general match screen with the match id as an extra.
 * updateMatches swaps in a new list and refreshes all rows.
 */
package com.brimenia.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Intents;
import com.brimenia.Match;
import com.brimenia.MatchType;
import com.brimenia.R;
import com.brimenia.activities.InformalMatchActivity;
import com.brimenia.activities.MatchActivity;
import com.brimenia.views.matchlist.CompetitiveMatchListView;
import com.brimenia.views.matchlist.FriendlyMatchListView;
import com.brimenia.views.matchlist.InformalMatchListView;

import java.util.ArrayList;

public class MyMatchesUpcomingAdapter extends RecyclerView.Adapter<MyMatchesUpcomingAdapter.ViewHolder> {
    /**
     * Read on every getItemCount and bind call, so it has to be non-null whenever the RecyclerView
     * asks for items.
     */
    private ArrayList<Match> matches;

    public void updateMatches(ArrayList<Match> matches) {
        this.matches = matches;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mymatches_upcoming_item, parent, false);
        // The holder keeps the row root, and each bind looks up the three type views from it.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Match match = matches.get(position);

        // Reset needed for reused holders: without it, views set VISIBLE by an earlier bind of
        // another type would stay on screen next to the current one.
        holder.view.findViewById(R.id.mymatches_upcoming_informal).setVisibility(View.INVISIBLE);
        holder.view.findViewById(R.id.mymatches_upcoming_friendly).setVisibility(View.INVISIBLE);
        holder.view.findViewById(R.id.mymatches_upcoming_competitive).setVisibility(View.INVISIBLE);

        if (match.getType().equals(MatchType.INFORMAL)) {
            InformalMatchListView view = holder.view.findViewById(R.id.mymatches_upcoming_informal);
            view.bindMatch(match);
            view.setVisibility(View.VISIBLE);

        } else if (match.getType().equals(MatchType.FRIENDLY)) {
            FriendlyMatchListView view = holder.view.findViewById(R.id.mymatches_upcoming_friendly);
            view.bindMatch(match);
            view.setVisibility(View.VISIBLE);

        } else if (match.getType().equals(MatchType.COMPETITIVE)) {
            CompetitiveMatchListView view = holder.view.findViewById(R.id.mymatches_upcoming_competitive);
            view.bindMatch(match);
            view.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            Context ctx = view.getContext();
            System.out.println("match.getType(): " + match.getType());
            Intent intent;
            // Any type other than INFORMAL, including FRIENDLY and COMPETITIVE, goes to
            // MatchActivity.
            if (match.getType() == MatchType.INFORMAL) {
                intent = new Intent(ctx, InformalMatchActivity.class);
            } else {
                intent = new Intent(ctx, MatchActivity.class);
            }
            // The target activity gets only the id under Intents.EXTRA_ID, not the Match object.
            intent.putExtra(Intents.EXTRA_ID, match.getId());
            ctx.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return this.matches.size();
    }

    public MyMatchesUpcomingAdapter(ArrayList<Match> matches) {
        this.matches = matches;
    }
}
