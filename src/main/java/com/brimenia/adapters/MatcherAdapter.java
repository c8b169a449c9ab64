/*
 * Fills one card per split in a RecyclerView from a single layout. For arena-reservation splits
 * the card shows the arena, its distance from the user, the match time, payment progress, the
 * price and a row of avatars for confirmed players. Both the split list and the user location are
 * replaced through setters that redraw every row. onBindViewHolder reads both on each bind, so a
 * location update refreshes every distance.
 */
package com.brimenia.adapters;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.Arena;
import com.brimenia.ArenaReservation;
import com.brimenia.ArenaReservationSerie;
import com.brimenia.DealState;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.SplitType;
import com.brimenia.TimezoneDateType;
import com.brimenia.utils.AddressFormatter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MatcherAdapter extends RecyclerView.Adapter<MatcherAdapter.ViewHolder> {
    private ArrayList<Split> splits;
    /**
     * Last known user location; while it is null the distance text is hidden.
     */
    private Location userLocation;

    public void setSplits(ArrayList<Split> newSplits) {
        splits = newSplits;
        notifyDataSetChanged();
    }

    public void updateUserLocation(Location userLocationIn) {
        userLocation = userLocationIn;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View inflated) {
            super(inflated);
            view = inflated;
        }
    }

    /**
     * Every split uses the same card layout, whatever viewType is passed.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matcherlist_split, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Only ARENARESERVATION splits fill the card. The arena and reservation come from the first
     * product of the first primary, and the first current series supplies the time, so each of
     * those lists must be non-empty.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Split split = splits.get(position);
        TextView arenaName = holder.view.findViewById(R.id.arena_name);
        TextView arenaDist = holder.view.findViewById(R.id.arena_dist);
        TextView arenaAddress = holder.view.findViewById(R.id.arena_address);
        TextView splitRemainingView = holder.view.findViewById(R.id.split_remaining);
        TextView when = holder.view.findViewById(R.id.match_when);

        TextView friends = holder.view.findViewById(R.id.friends);
        TextView nrOfConfirmed = holder.view.findViewById(R.id.nrofconfirmed);
        LinearLayout confirmed = holder.view.findViewById(R.id.confirmed);

        TextView price = holder.view.findViewById(R.id.price);

        if (split.getType() == SplitType.ARENARESERVATION) {
            Arena arena = split.getPrimaries().get(0).getProducts().get(0).getArena();
            ArenaReservation reservation =
                    split.getPrimaries().get(0).getProducts().get(0).getReservation();
            ArenaReservationSerie serie = reservation.getSeries().getCurrent().get(0);

            // Display speed of progress. How many splits are remaining to start
            int confirmedPayments = split.getFunding().getTotalNumberPaymentsWithAuthorized();
            int expectedPayments = split.getFunding().getExpectedNumberPayments();
            // Example: 9 of 10 payments gives 0.9, above 0.8, so the hot text shows 1 remaining. 8
            // of 10 gives exactly 0.8, which is not above it, so the confirmed text appears only
            // when the consolidated state is CONFIRMED; otherwise the text is cleared.
            if (((double) confirmedPayments / expectedPayments) > 0.8)
                splitRemainingView.setText(holder.view.getContext().getString(R.string.matcher_split_hot, expectedPayments - confirmedPayments));
            else if (split.getFunding().getConsolidatedStatePrimariesWithAuthorized() == DealState.CONFIRMED)
                splitRemainingView.setText(holder.view.getContext().getString(R.string.matcher_split_confirmed, expectedPayments));
            else
                splitRemainingView.setText("");

            if (arena.getAddress() != null)
                arenaAddress.setText(AddressFormatter.format(arena.getAddress()));
            else
                arenaAddress.setText("");

            arenaName.setText(arena.getName());

            CharSequence whenTxt;
            // Only ONCE dates set the "when" text; other types clear it.
            if (serie.getWhen().getType() == TimezoneDateType.ONCE) {
                // Formats the series' local time as day, short month name and 24-hour time,
                // followed by the separator written in the pattern.
                whenTxt = DateFormat.format("dd/MMM HH:mm @ ", serie.getWhen().getLocaltime());
                when.setText(whenTxt);
            } else {
                when.setText("");
            }

            // Distance needs the user location, an arena address and its geocode; without them the
            // view is set to GONE, so it takes no space.
            if (userLocation != null && arena.getAddress() != null && arena.getAddress().getGeocode() != null) {
                arenaDist.setVisibility(View.VISIBLE);
                float[] results = new float[1];
                Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(),
                        arena.getAddress().getGeocode().getLat(), arena.getAddress().getGeocode().getLng(), results);

                // distanceBetween writes metres into results[0]. Above 1000 the value is divided
                // into kilometres, so 1500 m shows as 1.5; 750 m is shown in metres.
                if (results[0] > 1000) {
                    arenaDist.setText(holder.view.getContext().getString(R.string.distance_from_here_in_kilometers, results[0] / 1000));
                } else {
                    arenaDist.setText(holder.view.getContext().getString(R.string.distance_from_here_in_meters, results[0]));
                }
            } else {
                arenaDist.setVisibility(View.GONE);
            }

            nrOfConfirmed.setText(holder.view.getContext().getString(R.string.matcher_split_nrofconfirmed, split.getPrimaries().size()));

            // The friend text picks a string by count; for three or more friends, only the first
            // two names are passed.
            if (split.getSFriends().size() > 0) {
                friends.setVisibility(View.VISIBLE);
                if (split.getSFriends().size() == 1)
                    friends.setText(holder.view.getContext().getString(R.string.matcher_split_friends_1,
                            split.getSFriends().get(0).getName()));
                else if (split.getSFriends().size() == 2)
                    friends.setText(holder.view.getContext().getString(R.string.matcher_split_friends_2,
                            split.getSFriends().get(0).getName(), split.getSFriends().get(1).getName()));
                else if (split.getSFriends().size() == 3)
                    friends.setText(holder.view.getContext().getString(R.string.matcher_split_friends_3,
                            split.getSFriends().get(0).getName(), split.getSFriends().get(1).getName()));
                else if (split.getSFriends().size() > 3)
                    friends.setText(holder.view.getContext().getString(R.string.matcher_split_friends_more,
                            split.getSFriends().get(0).getName(), split.getSFriends().get(1).getName()));
            } else {
                friends.setVisibility(View.GONE);
            }

            price.setText(holder.view.getContext().getString(R.string.currency_brl, split.getSEntryPrice()));

            // Avatars are rebuilt on each bind because the row may be a recycled card that still
            // holds another split's images.
            confirmed.removeAllViews();

            if (split.getSFriends().size() > 0) {
                for (Player player : split.getSFriends()) {
                    CircleImageView pic = (CircleImageView) LayoutInflater.from(holder.view.getContext()).inflate(R.layout.matcherlist_split_friend, null);

                    // Each friend gets a freshly inflated view, and Picasso loads that player's
                    // mini profile image into it asynchronously.
                    String url = AppDelegate.getUserContentBaseUrl() + "/" + player.getShorty() + "/profile-mini.png";

                    Picasso.with(holder.view.getContext()).load(url).into(pic);

                    confirmed.addView(pic);
                }
            }

            // One generic image is added for each primary that is not a friend. Example: 7
            // primaries and 2 friends give 2 photos and 5 generic images, then the extra marker
            // below, because 7 exceeds 6. If friends outnumber primaries, no generic image is
            // added.
            for (int j = 0; j < split.getPrimaries().size() - split.getSFriends().size(); j++) {
                CircleImageView pic = (CircleImageView) LayoutInflater.from(holder.view.getContext()).inflate(R.layout.matcherlist_split_other, null);

                confirmed.addView(pic);
            }

            if (split.getPrimaries().size() > 6) {
                CircleImageView pic = (CircleImageView) LayoutInflater.from(holder.view.getContext()).inflate(R.layout.matcherlist_split_more, null);

                confirmed.addView(pic);
            }
        }
    }

    /**
     * Keeps the given list by reference; getItemCount reads it, so it must not be null.
     */
    public MatcherAdapter(ArrayList<Split> splitsIn) {
        splits = splitsIn;
    }

    @Override
    public int getItemCount() {
        return splits.size();
    }

    /**
     * Row ids are hash codes of the split ids.
     */
    @Override
    public long getItemId(int position) { return splits.get(position).getId().hashCode(); }
}
