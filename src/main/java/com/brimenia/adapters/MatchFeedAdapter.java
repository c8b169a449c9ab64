/*
 * Turns a list of match activities into the rows of a RecyclerView feed. Each row gets its own
 * layout for each mix of three things: the activity type, whether the acting player is the
 * signed-in player, and whether the row starts a run of items by that player. getItemViewType
 * works out that code from the item and the item at the next index, and onCreateViewHolder maps
 * the code to a layout resource. onBindViewHolder then casts the inflated root to the activity's
 * view class and gives it the activity and the shared player-details listener. The feed is held by
 * reference and replaced through setFeed, which redraws the list.
 */
package com.brimenia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Activity;
import com.brimenia.ActivityType;
import com.brimenia.AppDelegate;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.interfaces.PlayerDetailsInterface;
import com.brimenia.views.matchfeed.InformalMatchGoingMatchActivityView;
import com.brimenia.views.matchfeed.InformalMatchInvitationMatchActivityView;
import com.brimenia.views.matchfeed.InformalMatchNotGoingMatchActivityView;
import com.brimenia.views.matchfeed.InformalMatchRemovalMatchActivityView;
import com.brimenia.views.matchfeed.MatchActivityView;
import com.brimenia.views.matchfeed.NewInformalMatchMatchActivityView;
import com.brimenia.views.matchfeed.NewMessageMatchActivityView;

import java.util.ArrayList;

public class MatchFeedAdapter extends RecyclerView.Adapter<MatchFeedAdapter.ViewHolder> {
    /**
     * Backing list, read by position in every callback; getItemCount dereferences it, so it must
     * be non-null before the RecyclerView asks for a count.
     */
    private ArrayList<Activity> feed = null;
    /**
     * Handed to each MatchActivityView row when it is bound; assigning a new listener does not
     * refresh rows that are already on screen.
     */
    private PlayerDetailsInterface listener;

    /**
     * Codes returned by getItemViewType and consumed by onCreateViewHolder. Each player-based
     * activity type has four codes (plain, HEAD, SELF, SELF_HEAD). NEWINFORMALMATCH has one code,
     * and IGNORED covers activity types the adapter does not draw.
     */
    private static class ViewTypes {
        public static final int IGNORED = -1;
        public static final int NEWINFORMALMATCH = 0;
        public static final int NEWMESSAGE_HEAD = 1;
        public static final int NEWMESSAGE = 2;
        public static final int NEWMESSAGE_SELF_HEAD = 3;
        public static final int NEWMESSAGE_SELF = 4;
        public static final int INFORMALMATCHGOING_HEAD = 5;
        public static final int INFORMALMATCHGOING = 6;
        public static final int INFORMALMATCHGOING_SELF_HEAD = 7;
        public static final int INFORMALMATCHGOING_SELF = 8;
        public static final int INFORMALMATCHNOTGOING_HEAD = 9;
        public static final int INFORMALMATCHNOTGOING = 10;
        public static final int INFORMALMATCHNOTGOING_SELF_HEAD = 11;
        public static final int INFORMALMATCHNOTGOING_SELF = 12;
        public static final int INFORMALMATCHINVITATION_HEAD = 13;
        public static final int INFORMALMATCHINVITATION = 14;
        public static final int INFORMALMATCHINVITATION_SELF_HEAD = 15;
        public static final int INFORMALMATCHINVITATION_SELF = 16;
        public static final int INFORMALMATCHREMOVAL_HEAD = 17;
        public static final int INFORMALMATCHREMOVAL = 18;
        public static final int INFORMALMATCHREMOVAL_SELF_HEAD = 19;
        public static final int INFORMALMATCHREMOVAL_SELF = 20;
    }

    /**
     * Keeps the inflated row root so onBindViewHolder can cast it to the activity-specific view
     * class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ViewHolder(View viewIn) {
            super(viewIn);
            view = viewIn;
        }
    }


    /**
     * Each code inflates its own layout without attaching it to the parent, as RecyclerView
     * expects. IGNORED, or any unknown code, gets an empty View. That View is not a
     * MatchActivityView, so the listener step in onBindViewHolder skips it.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        System.out.println("ONCREATEVIEWHOLDER: " + viewType);
        switch (viewType) {
            case ViewTypes.NEWINFORMALMATCH:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_newinformalmatch, parent, false);
                break;
            case ViewTypes.NEWMESSAGE_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_newmessage_head, parent, false);
                break;
            case ViewTypes.NEWMESSAGE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_newmessage, parent, false);
                break;
            case ViewTypes.NEWMESSAGE_SELF_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_newmessage_self_head, parent, false);
                break;
            case ViewTypes.NEWMESSAGE_SELF:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_newmessage_self, parent, false);
                break;
            case ViewTypes.INFORMALMATCHGOING_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchgoing_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHGOING:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchgoing, parent, false);
                break;
            case ViewTypes.INFORMALMATCHGOING_SELF_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchgoing_self_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHGOING_SELF:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchgoing_self, parent, false);
                break;
            case ViewTypes.INFORMALMATCHNOTGOING_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchnotgoing_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHNOTGOING:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchnotgoing, parent, false);
                break;
            case ViewTypes.INFORMALMATCHNOTGOING_SELF_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchnotgoing_self_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHNOTGOING_SELF:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchnotgoing_self, parent, false);
                break;
            case ViewTypes.INFORMALMATCHINVITATION_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchinvitation_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHINVITATION:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchinvitation, parent, false);
                break;
            case ViewTypes.INFORMALMATCHINVITATION_SELF_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchinvitation_self_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHINVITATION_SELF:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchinvitation_self, parent, false);
                break;
            case ViewTypes.INFORMALMATCHREMOVAL_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchremoval_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHREMOVAL:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchremoval, parent, false);
                break;
            case ViewTypes.INFORMALMATCHREMOVAL_SELF_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchremoval_self_head, parent, false);
                break;
            case ViewTypes.INFORMALMATCHREMOVAL_SELF:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.matchfeed_informalmatchremoval_self, parent, false);
                break;
            default:
                v = new View(parent.getContext());
                break;
        }
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    /**
     * Derives the layout code from three things: the activity type, the acting player, and the
     * acting player of the item at position + 1. The acting player is the message sender for
     * NEWMESSAGE, getPlayer() for the four informal-match types, and none for NEWINFORMALMATCH or
     * any other type.
     */
    @Override
    public int getItemViewType(int position) {
        Activity activity = feed.get(position);
        Activity lastActivity = null;
        Player player = null;
        Player lastPlayer = null;
        boolean self;
        boolean head;

        // The final item has no neighbour, so when it has a player it always counts as a head.
        if (position < feed.size() - 1)
            lastActivity = feed.get(position + 1);

        if (activity.getType() == ActivityType.NEWMESSAGE)
            player = activity.getSender().getPlayer();
        else if (activity.getType() == ActivityType.INFORMALMATCHGOING)
            player = activity.getPlayer();
        else if (activity.getType() == ActivityType.INFORMALMATCHNOTGOING)
            player = activity.getPlayer();
        else if (activity.getType() == ActivityType.INFORMALMATCHINVITATION)
            player = activity.getPlayer();
        else if (activity.getType() == ActivityType.INFORMALMATCHREMOVAL)
            player = activity.getPlayer();

        // A neighbour of a type with no player leaves lastPlayer null, which also makes the
        // current item a head.
        if (lastActivity != null) {
            if (lastActivity.getType() == ActivityType.NEWMESSAGE)
                lastPlayer = lastActivity.getSender().getPlayer();
            else if (lastActivity.getType() == ActivityType.INFORMALMATCHGOING)
                lastPlayer = lastActivity.getPlayer();
            else if (lastActivity.getType() == ActivityType.INFORMALMATCHNOTGOING)
                lastPlayer = lastActivity.getPlayer();
            else if (lastActivity.getType() == ActivityType.INFORMALMATCHINVITATION)
                lastPlayer = lastActivity.getPlayer();
            else if (lastActivity.getType() == ActivityType.INFORMALMATCHREMOVAL)
                lastPlayer = lastActivity.getPlayer();
        }

        head = false;
        self = false;

        // head is true unless the neighbour's player has the same id. Example: indexes 0 and 1 are
        // both messages from player P, who is not the signed-in player. Index 0 finds P at index 1
        // and becomes NEWMESSAGE, while index 1, the last item, becomes NEWMESSAGE_HEAD. With no
        // player, both flags stay false.
        if (player != null) {
            head = true;
            if (lastPlayer != null) {
                if (player.getId().equals(lastPlayer.getId()))
                    head = false;
            }

            // self compares ids with the cached profile of the signed-in player, so this chain
            // expects that profile to be present whenever a player-based row is laid out.
            self = AppDelegate.getApi().cachedMyPlayerProfile().getId().equals(player.getId());
        }


        // Maps type, self and head onto a ViewTypes code. NEWINFORMALMATCH ignores both flags, and
        // a type not listed here falls through to IGNORED.
        return (activity.getType() == ActivityType.NEWMESSAGE && self && head) ? ViewTypes.NEWMESSAGE_SELF_HEAD :
                (activity.getType() == ActivityType.NEWMESSAGE && self && !head) ? ViewTypes.NEWMESSAGE_SELF :
                        (activity.getType() == ActivityType.NEWMESSAGE && !self && head) ? ViewTypes.NEWMESSAGE_HEAD :
                                (activity.getType() == ActivityType.NEWMESSAGE && !self && !head) ? ViewTypes.NEWMESSAGE :
                                (activity.getType() == ActivityType.INFORMALMATCHGOING && self && head) ? ViewTypes.INFORMALMATCHGOING_SELF_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHGOING && self && !head) ? ViewTypes.INFORMALMATCHGOING_SELF :
                                (activity.getType() == ActivityType.INFORMALMATCHGOING && !self && head) ? ViewTypes.INFORMALMATCHGOING_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHGOING && !self && !head) ? ViewTypes.INFORMALMATCHGOING :
                                (activity.getType() == ActivityType.INFORMALMATCHNOTGOING && self && head) ? ViewTypes.INFORMALMATCHNOTGOING_SELF_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHNOTGOING && self && !head) ? ViewTypes.INFORMALMATCHNOTGOING_SELF :
                                (activity.getType() == ActivityType.INFORMALMATCHNOTGOING && !self && head) ? ViewTypes.INFORMALMATCHNOTGOING_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHNOTGOING && !self && !head) ? ViewTypes.INFORMALMATCHNOTGOING :
                                (activity.getType() == ActivityType.NEWINFORMALMATCH) ? ViewTypes.NEWINFORMALMATCH :
                                (activity.getType() == ActivityType.INFORMALMATCHINVITATION && self && head) ? ViewTypes.INFORMALMATCHINVITATION_SELF_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHINVITATION && self && !head) ? ViewTypes.INFORMALMATCHINVITATION_SELF :
                                (activity.getType() == ActivityType.INFORMALMATCHINVITATION && !self && head) ? ViewTypes.INFORMALMATCHINVITATION_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHINVITATION && !self && !head) ? ViewTypes.INFORMALMATCHINVITATION :
                                (activity.getType() == ActivityType.INFORMALMATCHREMOVAL && self && head) ? ViewTypes.INFORMALMATCHREMOVAL_SELF_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHREMOVAL && self && !head) ? ViewTypes.INFORMALMATCHREMOVAL_SELF :
                                (activity.getType() == ActivityType.INFORMALMATCHREMOVAL && !self && head) ? ViewTypes.INFORMALMATCHREMOVAL_HEAD :
                                (activity.getType() == ActivityType.INFORMALMATCHREMOVAL && !self && !head) ? ViewTypes.INFORMALMATCHREMOVAL :

                                ViewTypes.IGNORED;
    }

    /**
     * Dispatches on the activity type rather than the view-type code. The cast therefore relies on
     * all four layouts of a type having a root of that type's view class. A type not listed is
     * left unbound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Activity activity = feed.get(position);

        if (activity.getType() == ActivityType.NEWINFORMALMATCH) {
            NewInformalMatchMatchActivityView view = (NewInformalMatchMatchActivityView) holder.view;
            view.bindActivity(activity);
        } else if (activity.getType() == ActivityType.INFORMALMATCHGOING) {
            InformalMatchGoingMatchActivityView view = (InformalMatchGoingMatchActivityView) holder.view;
            view.bindActivity(activity);
        } else if (activity.getType() == ActivityType.INFORMALMATCHNOTGOING) {
            InformalMatchNotGoingMatchActivityView view = (InformalMatchNotGoingMatchActivityView) holder.view;
            view.bindActivity(activity);
        } else if (activity.getType() == ActivityType.NEWMESSAGE) {
            NewMessageMatchActivityView view = (NewMessageMatchActivityView) holder.view;
            view.bindActivity(activity);
        } else if (activity.getType() == ActivityType.INFORMALMATCHINVITATION) {
            InformalMatchInvitationMatchActivityView view = (InformalMatchInvitationMatchActivityView) holder.view;
            view.bindActivity(activity);
        } else if (activity.getType() == ActivityType.INFORMALMATCHREMOVAL) {
            InformalMatchRemovalMatchActivityView view = (InformalMatchRemovalMatchActivityView) holder.view;
            view.bindActivity(activity);
        }
        // Each bind passes the current listener, so a recycled row picks up a listener that was
        // set after the row was created.
        if (holder.view instanceof MatchActivityView) ((MatchActivityView) holder.view).setPlayerDetailsListener(listener);
    }

    /**
     * Swaps the list reference and redraws every row, since no finer change information is given.
     */
    public void setFeed(ArrayList<Activity> newFeed) {
        feed = newFeed;
        notifyDataSetChanged();
    }

    public void setPlayerDetailsListener(PlayerDetailsInterface newListener) { listener = newListener; }

    /**
     * Row ids are hash codes of the activity ids. With stable ids switched on in the constructor,
     * RecyclerView uses them to keep track of rows across setFeed calls.
     */
    @Override
    public long getItemId(int position) { return feed.get(position).getId().hashCode(); }
    @Override
    public int getItemCount() {
        return feed.size();
    }

    /**
     * Uses the given list directly as the feed. Stable ids are switched on here, before the
     * adapter is attached, which RecyclerView requires.
     */
    public MatchFeedAdapter(ArrayList<Activity> feedIn) {
        feed = feedIn;
        setHasStableIds(true);
    }
}
