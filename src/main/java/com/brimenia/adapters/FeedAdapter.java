/*
 * Turns a list of Activity records into a scrolling feed in which each row shows one child view
 * chosen by the activity's type. The constructor and updateFeed both store the caller's list in
 * rawFeed and then call cleanFeed, which rebuilds feed with only the NEWINFORMALMATCH,
 * INFORMALMATCHREPORTUPDATED and NEWFRIENDSHIP types. Positions, item count and row ids are all
 * read from feed, not from rawFeed. Each row uses the same layout, and binding hides every child
 * view before filling and showing the one that matches the activity.
 */
package com.brimenia.adapters;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Activity;
import com.brimenia.ActivityType;
import com.brimenia.Intents;
import com.brimenia.R;
import com.brimenia.activities.InformalMatchActivity;
import com.brimenia.views.feed.InformalMatchReportUpdatedFeedView;
import com.brimenia.views.feed.MatchReportUpdatedFeedView;
import com.brimenia.views.feed.MediaPostFeedView;
import com.brimenia.views.feed.NewCompetitionFeedView;
import com.brimenia.views.feed.NewCompetitionForTeamFeedView;
import com.brimenia.views.feed.NewCompetitiveMatchFeedView;
import com.brimenia.views.feed.NewFriendlyMatchFeedView;
import com.brimenia.views.feed.NewFriendshipFeedView;
import com.brimenia.views.feed.NewInformalMatchFeedView;
import com.brimenia.views.feed.NewMatchReportFeedView;
import com.brimenia.views.feed.NewTeamFeedView;
import com.brimenia.views.feed.OpenPFeedView;
import com.brimenia.views.feed.TeamNewPlayersFeedView;
import com.brimenia.views.feed.ToImplementFeedView;

import java.util.ArrayList;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {


    /**
     * Holds the caller's unfiltered list by reference, so later edits to that list reach the rows
     * only after cleanFeed runs again.
     */
    private ArrayList<Activity> rawFeed;
    /**
     * Filtered list behind every position; cleanFeed replaces it with a new list each time it
     * runs.
     */
    private ArrayList<Activity> feed;

    @Override
    public FeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, which holds all the type-specific child views, so
        // viewType is ignored and any holder can show any activity.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed, parent, false);
        FeedAdapter.ViewHolder vh = new FeedAdapter.ViewHolder(v);
        return vh;
    }


    /**
     * Rows are recycled, so the child shown for an earlier activity would stay visible next to the
     * new one unless every child is hidden first. The if-chain then makes at most one child
     * visible. An IGNORED activity leaves all children hidden, which gives an empty row.
     */
    @Override
    public void onBindViewHolder(FeedAdapter.ViewHolder holder, int position) {

        // Get activity at this position
        Activity activity = feed.get(position);

        // Hide all views
        holder.view.findViewById(R.id.feed_informalmatchupdated).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_matchreportupdated).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_mediapost).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newcompetition).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newcompetitionforteam).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newcompetitivematch).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newfriendlymatch).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newfriendship).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newinformalmatch).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newmatchreport).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_newteam).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_openp).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_teamnewplayers).setVisibility(View.GONE);
        holder.view.findViewById(R.id.feed_toimplement).setVisibility(View.GONE);

        // Branches are tested in order and only the first match binds; a NEWFRIENDSHIP activity
        // fails eleven tests before it reaches its own branch and shows feed_newfriendship.
        if (activity.getType().equals(ActivityType.MATCHREPORTUPDATED)) {
            MatchReportUpdatedFeedView view = holder.view.findViewById(R.id.feed_matchreportupdated);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.MEDIAPOST)) {
            MediaPostFeedView view = holder.view.findViewById(R.id.feed_mediapost);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.NEWCOMPETITION)) {
            NewCompetitionFeedView view = holder.view.findViewById(R.id.feed_newcompetition);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.NEWCOMPETITIONFORTEAM)) {
            NewCompetitionForTeamFeedView view = holder.view.findViewById(R.id.feed_newcompetitionforteam);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.NEWCOMPETITIVEMATCH)) {
            NewCompetitiveMatchFeedView view = holder.view.findViewById(R.id.feed_newcompetitivematch);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.NEWFRIENDLYMATCH)) {
            NewFriendlyMatchFeedView view = holder.view.findViewById(R.id.feed_newfriendlymatch);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.NEWINFORMALMATCH)) {
            NewInformalMatchFeedView view = holder.view.findViewById(R.id.feed_newinformalmatch);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
            // The listener is set again on each bind and replaces the earlier one, so a recycled
            // row opens the match of the activity it now shows. It passes that match's id under
            // Intents.EXTRA_ID, which needs activity.getMatch() to be non-null when the row is
            // clicked.
            view.setOnClickListener((View v) -> {
                Intent intent = new Intent(view.getContext(), InformalMatchActivity.class);
                intent.putExtra(Intents.EXTRA_ID, activity.getMatch().getId());
                view.getContext().startActivity(intent);
            });
        } else if (activity.getType().equals(ActivityType.NEWMATCHREPORT)) {
            NewMatchReportFeedView view = holder.view.findViewById(R.id.feed_newmatchreport);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.NEWTEAM)) {
            NewTeamFeedView view = holder.view.findViewById(R.id.feed_newteam);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.OPENP)) {
            OpenPFeedView view = holder.view.findViewById(R.id.feed_openp);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.TEAMNEWPLAYERS)) {
            TeamNewPlayersFeedView view = holder.view.findViewById(R.id.feed_teamnewplayers);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.NEWFRIENDSHIP)) {
            NewFriendshipFeedView view = holder.view.findViewById(R.id.feed_newfriendship);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (activity.getType().equals(ActivityType.INFORMALMATCHREPORTUPDATED)) {
            InformalMatchReportUpdatedFeedView view = holder.view.findViewById(R.id.feed_informalmatchupdated);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        } else if (!activity.getType().equals(ActivityType.IGNORED)) {
            // Fallback for types without a dedicated view
            ToImplementFeedView view = holder.view.findViewById(R.id.feed_toimplement);
            view.bindActivity(activity);
            view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return feed.size();
    }

    /** Stable ids are on, so each row's id comes from its activity's id. */
    @Override
    public long getItemId(int position) {
        // The int hash is widened to long, so equal activity ids always give equal row ids across
        // calls to updateFeed.
        return feed.get(position).getId().hashCode();
    }

    public FeedAdapter(ArrayList<Activity> feed) {
        super();
        // RecyclerView throws if stable ids are switched on after the adapter has observers, so
        // this has to run here, before any list attaches.
        setHasStableIds(true);
        rawFeed = feed;
        // This must run before the adapter is attached, because feed stays null until cleanFeed
        // fills it and getItemCount reads it.
        cleanFeed();
    }

    public void updateFeed(ArrayList<Activity> feed) {
        this.rawFeed = feed;
        this.cleanFeed();
        // Every visible row rebinds; with stable ids on, RecyclerView can keep the views of rows
        // whose activity id is still present.
        notifyDataSetChanged();
    }

    /**
     * Input order is kept. For example, a raw list of [NEWTEAM, NEWFRIENDSHIP, MEDIAPOST,
     * NEWINFORMALMATCH] becomes [NEWFRIENDSHIP, NEWINFORMALMATCH], so feed positions 0 and 1 map
     * to raw entries 1 and 3.
     */
    private void cleanFeed() {
        feed = new ArrayList<>();
        for (Activity activity : rawFeed) {
            if (activity.getType() == ActivityType.NEWINFORMALMATCH ||
                    activity.getType() == ActivityType.INFORMALMATCHREPORTUPDATED ||
                    activity.getType() == ActivityType.NEWFRIENDSHIP) {
                feed.add(activity);
            }
        }
    }
    /**
     * Keeps only the row's root view, so onBindViewHolder looks up the children by id on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

}
