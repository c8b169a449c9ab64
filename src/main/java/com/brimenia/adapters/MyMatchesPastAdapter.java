/*
 * Shows a list of past matches, one row per Match, drawn from the list passed to the constructor
 * or to updateMatches. Each row inflates mymatches_past_item, which holds three list views, one
 * per match type; binding hides all three and then fills and shows only the one for the match's
 * type. Tapping a row opens InformalMatchActivity for informal matches and MatchActivity for every
 * other type, passing the match id under Intents.EXTRA_ID.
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

public class MyMatchesPastAdapter extends RecyclerView.Adapter<MyMatchesPastAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so changes to it appear only after a notify call
     * such as the one in updateMatches.
     */
    private ArrayList<Match> matches;

    public void updateMatches(ArrayList<Match> matches) {
        this.matches = matches;
        // Redraws every row, because a whole new list gives no clue about which items changed.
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
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params in the XML take effect.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mymatches_past_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Match match = matches.get(position);

        // Holders are reused across match types, so all three views are hidden first; otherwise a
        // row reused from a friendly match would still show that view under an informal one.
        // INVISIBLE keeps their space, and a type that matches no branch below leaves the row
        // blank.
        holder.view.findViewById(R.id.mymatches_past_informal).setVisibility(View.INVISIBLE);
        holder.view.findViewById(R.id.mymatches_past_friendly).setVisibility(View.INVISIBLE);
        holder.view.findViewById(R.id.mymatches_past_competitive).setVisibility(View.INVISIBLE);

        if (match.getType().equals(MatchType.INFORMAL)) {
            InformalMatchListView view = holder.view.findViewById(R.id.mymatches_past_informal);
            view.bindMatch(match);
            view.setVisibility(View.VISIBLE);

        } else if (match.getType().equals(MatchType.FRIENDLY)) {
            FriendlyMatchListView view = holder.view.findViewById(R.id.mymatches_past_friendly);
            view.bindMatch(match);
            view.setVisibility(View.VISIBLE);

        } else if (match.getType().equals(MatchType.COMPETITIVE)) {
            CompetitiveMatchListView view = holder.view.findViewById(R.id.mymatches_past_competitive);
            view.bindMatch(match);
            view.setVisibility(View.VISIBLE);
        }

        // The listener is set again on every bind so that it captures this position's match, not
        // the match a reused holder showed before.
        holder.itemView.setOnClickListener(view -> {
            Context ctx = view.getContext();
            System.out.println("match.getType(): " + match.getType());
            Intent intent;
            if (match.getType() == MatchType.INFORMAL) {
                intent = new Intent(ctx, InformalMatchActivity.class);
            } else {
                intent = new Intent(ctx, MatchActivity.class);
            }
            intent.putExtra(Intents.EXTRA_ID, match.getId());
            ctx.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return this.matches.size();
    }

    public MyMatchesPastAdapter(ArrayList<Match> matches) {
        this.matches = matches;
    }
}
