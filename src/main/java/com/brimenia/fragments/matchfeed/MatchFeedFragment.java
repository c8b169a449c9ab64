/*
 * Shows a match's activity feed with the newest entry at index 0, lets the user post a message to
 * the match mural, and opens a player's details when the adapter reports a player id. onCreateView
 * binds the host, picks the match, builds the list and starts a feed subscription. Its results
 * come back through the MatchFeedReceiver methods, and posting results come back through the
 * MatchMuralNewReceiver methods. Both paths change the shared feed list: a full feed update
 * replaces it, and a new post is inserted at its front.
 */
package com.brimenia.fragments.matchfeed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.brimenia.Activity;
import com.brimenia.AppDelegate;
import com.brimenia.AsyncTaskInterface;
import com.brimenia.Match;
import com.brimenia.R;
import com.brimenia.adapters.MatchFeedAdapter;
import com.brimenia.interfaces.PlayerDetailsActivityInterface;
import com.brimenia.listeners.MatchFeedListener;
import com.brimenia.listeners.MatchMuralNewListener;
import com.brimenia.receivers.MatchFeedReceiver;
import com.brimenia.receivers.MatchMuralNewReceiver;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MatchFeedFragment extends Fragment
                               implements MatchFeedReceiver, MatchMuralNewReceiver {
        private Match match;
        private MatchFeedAdapter feedAdapter;
        private PlayerDetailsActivityInterface activity;
        private MatchFeedListener matchFeedListener;
        private RecyclerView feedView;
        private LinearLayoutManager layoutManager;
        /**
         * Holds the function that ends the current feed subscription. It stays null until the
         * first onCreateView.
         */
        private AsyncTaskInterface stopFn;
        private AutoCompleteTextView messageView;
        private ArrayList<Activity> feed = new ArrayList<>();

        public static MatchFeedFragment newInstance(Match match) {
                Bundle args = new Bundle();
                // The match travels as a Parcelable under "match". onCreateView reads it back if
                // no match was set through updateData.
                args.putParcelable("match", match);

                MatchFeedFragment fragment = new MatchFeedFragment();
                fragment.setArguments(args);
                return fragment;
        }

        /**
         * Android recreates fragments through a public no-argument constructor, and the arguments
         * bundle is restored with them, so the match can still be read after recreation.
         */
        public MatchFeedFragment() {}

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.matchfeed, container, false);

                try {
                        activity = (PlayerDetailsActivityInterface) getActivity();
                } catch (ClassCastException e) {
                        throw new ClassCastException(getActivity().getClass().toString() +
                                PlayerDetailsActivityInterface.class.toString());
                }

                // Only newInstance sets this argument; a match set by updateData is kept. The send
                // button and the feed subscription both read this match.
                if (match == null) match = getArguments().getParcelable("match");

                feedView = v.findViewById(R.id.matchfeed);
                // use this setting to improve performance if you know that changes
                // in content do not change the layout size of the RecyclerView
                feedView.setHasFixedSize(true);

                layoutManager = new LinearLayoutManager(getActivity());
                // With reverse layout, position 0 is laid out at the bottom edge. The entry
                // addActivity inserts at index 0 therefore appears at the bottom, and scrolling to
                // 0 brings it into view.
                layoutManager.setReverseLayout(true);
                layoutManager.setStackFromEnd(true);
                layoutManager.scrollToPosition(0);
                feedView.setLayoutManager(layoutManager);

                feedAdapter = new MatchFeedAdapter(feed);
                // The adapter reports a player id, and it is handed on to the host activity.
                feedAdapter.setPlayerDetailsListener((playerId) ->
                        activity.openPlayerDetails(playerId));
                feedView.setAdapter(feedAdapter);

                // The listener is built with this fragment as its receiver, so a post's result
                // comes back through onMatchMuralNewSuccess or onMatchMuralNewFailure.
                final MatchMuralNewListener listener = new MatchMuralNewListener(this);
                messageView = v.findViewById(R.id.message);
                ImageButton button = v.findViewById(R.id.send);
                button.setOnClickListener(view -> {
                        // The text box is cleared on success, when the new entry is added through
                        // onMatchMuralNewSuccess; a failure leaves the text to send again.
                        AppDelegate.getApi().matchMuralNew(listener, match.getId(),
                                messageView.getText().toString());
                });

                matchFeedListener = new MatchFeedListener(this);
                // The returned stop function ends the subscription, and onDetach runs it. A view
                // created again ends the subscription of the one before.
                if (stopFn != null) stopFn.execute();
                stopFn = AppDelegate.getApi().matchFeed(matchFeedListener, match, true);

                return v;
        }

        @Override
        public void onDetach() {
            matchFeedListener = null;
            // This ends the feed subscription. It relies on onCreateView having set stopFn.
            stopFn.execute();
            super.onDetach();
        }

        private void updateFeed(ArrayList<Activity> feed) {
                // Each update replaces the whole list. addActivity inserts into this list, which
                // starts empty before the first feed update.
                this.feed = feed;
                feedAdapter.setFeed(this.feed);
                feedView.invalidate();
        }

        private void addActivity(Activity activity) {
                // Inserting at index 0 and announcing one insertion rebinds only the new row
                // instead of the whole list. The smooth scroll then brings that row into view.
                this.feed.add(0, activity);
                feedAdapter.notifyItemInserted(0);
                feedView.smoothScrollToPosition(0);
        }

        @Override
        public void onMatchFeedSuccess(ArrayList<Activity> feed) {
            System.out.println("success: " + feed.size());
            updateFeed(feed);
            // Only the first successful load scrolls to the newest entry. onMatchFeedUpdate does
            // not scroll, so a user reading older entries stays where they are.
            feedView.smoothScrollToPosition(0);
        }

        @Override
        public void onMatchFeedUpdate(ArrayList<Activity> feed) {
            System.out.println("update: " + feed.size());
            updateFeed(feed);
        }

        @Override
        public void onMatchFeedError(com.brimenia.Error error) {
            // An error is only printed, and the feed keeps the entries it already shows.
            System.out.println("error.type: " + error.getType());
        }

        @Override
        public boolean canReceiveMatchFeedUpdates() {
            return true;
        }

        @Override
        public void onMatchMuralNewSuccess(Activity activity) {
            System.out.println("activity received: " + activity.getType());
            messageView.setText("");
            addActivity(activity);
        }

        @Override
        public void onMatchMuralNewFailure(com.brimenia.Error error) {
            // A failure shows the server's message in a long toast.
            Toast.makeText(getContext(), error.getMsg(), Toast.LENGTH_LONG).show();
        }

        /**
         * The send button reads this field when it is clicked, so later posts use the new match at
         * once. The feed subscription keeps the match it started with until the view is created
         * again.
         */
        public void updateData(Match match) {
                this.match = match;
        }
}
