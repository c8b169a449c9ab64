/*
 * Shows one informal match, with its arena, time, invite link and player lists, and lets the user
 * answer going or not going, share the invite, edit the arena or open the invite screen. All
 * rendering lives in updateView, which rebuilds every widget from the match and invite fields.
 * Those fields come from the fragment arguments in onCreateView, or later from updateData and the
 * onMatchSuccess and onMatchUpdate callbacks, each of which then calls notifyDataUpdated from
 * BaseFragment. A going or not-going tap calls the API with a listener bound to this fragment. On
 * success the fragment fetches the match profile again, with this fragment as the MatchReceiver.
 */
package com.brimenia.fragments.informalmatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.Invite;
import com.brimenia.Match;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.adapters.InformalMatchPlayerListAdapter;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.MatchEditActivityInterface;
import com.brimenia.interfaces.MatchInviteActivityInterface;
import com.brimenia.listeners.MatchInformalMygoingListener;
import com.brimenia.listeners.MatchInformalMynotgoingListener;
import com.brimenia.listeners.MatchListener;
import com.brimenia.receivers.MatchInformalGoingReceiver;
import com.brimenia.receivers.MatchReceiver;
import com.brimenia.utils.AddressFormatter;

import java.text.SimpleDateFormat;

public class PlayersInformalMatchFragment extends BaseFragment implements MatchInformalGoingReceiver, MatchReceiver {
    /**
     * Current match that updateView renders; it must be non-null by the time updateView runs.
     */
    private Match match;
    /**
     * May stay null, in which case the link and share button are hidden.
     */
    private Invite invite;

    /**
     * Inflated root, used for every findViewById in updateView and returned by getFragmentView.
     */
    private View view;
    private FloatingActionButton inviteButtonView;
    private RecyclerView playerlistView;

    private MatchEditActivityInterface matchEditActivity;
    private MatchInviteActivityInterface matchInviteActivity;

    /**
     * Stores the match as a parcelable under the "match" key, which onCreateView reads back.
     */
    public static PlayersInformalMatchFragment newInstance(Match match) {

        Bundle args = new Bundle();
        args.putParcelable("match", match);

        PlayersInformalMatchFragment fragment = new PlayersInformalMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not by this call.
        view = inflater.inflate(R.layout.match_informal_players, container, false);

        // Both casts target the same host activity, so it must implement both interfaces or
        // onCreateView throws a ClassCastException naming the activity class.
        try {
            matchEditActivity = (MatchEditActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " must implement " +
                    MatchEditActivityInterface.class.toString());
        }

        try {
            matchInviteActivity = (MatchInviteActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " must implement " +
                    MatchInviteActivityInterface.class.toString());
        }

        // Must run before updateView, which dereferences match and its player lists without null
        // checks. A match already given through updateData takes precedence over the argument.
        if (match == null) match = getArguments().getParcelable("match");
        if (invite == null) invite = getArguments().getParcelable("invite");

        updateView();

        return view;
    }

    @Override
    protected void updateView() {
        // Debug log that dereferences match and its player lists, so a null match fails here
        // first.
        System.out.println("[MATCHINFORMALUPDATE] PlayersInformalMatchFragment updateView: " + match.getPlayers().getInvited().size());
        playerlistView = view.findViewById(R.id.match_informal_playerlist);

        // A fresh layout manager and adapter are built on every updateView, so the list always
        // reflects the lists in the current match.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        playerlistView.setLayoutManager(layoutManager);

        // Passes the match's admin flag and its invited, going and not-going lists; a remove
        // request from a row goes to the host activity's removePlayer.
        InformalMatchPlayerListAdapter adapter = new InformalMatchPlayerListAdapter(match, match.getSIsAdmin(), match.getPlayers().getInvited(), match.getPlayers().getGoing(), match.getPlayers().getNotgoing(), new InformalMatchPlayerListAdapter.Actions() {
            public void remove(Match match, Player player) {
                matchEditActivity.removePlayer(match, player);
            }
        });
        playerlistView.setAdapter(adapter);

        TextView arenaName = view.findViewById(R.id.arena_name);
        TextView arenaAddress = view.findViewById(R.id.arena_address);

        TextView whenTime = view.findViewById(R.id.when_time);
        TextView whenDate = view.findViewById(R.id.when_date);

        // With an arena whose name is empty or address is null, those fields keep whatever text
        // they already had.
        if (match.getArena() != null) {
            if (!match.getArena().getName().isEmpty()) {
                arenaName.setText(match.getArena().getName());
            }
            if (match.getArena().getAddress() != null) {
                arenaAddress.setText(AddressFormatter.format(match.getArena().getAddress()));
            }
        } else {
            arenaName.setText("(local não definido)");
            arenaAddress.setText("--");
        }

        if (match.getWhen() != null) {
            // Both formats use the device's default locale and time zone.
            whenDate.setText(new SimpleDateFormat("EEE dd/MMM").format(match.getWhen()));
            whenTime.setText(new SimpleDateFormat("HH:mm").format(match.getWhen()));
        } else {
            whenDate.setText("(data nao definida)");
            whenTime.setText("--");
        }

        final TextView inviteShort = view.findViewById(R.id.inviteshort);
        final Button shareButton = view.findViewById(R.id.share);
        // invite comes with the match from the activity, then from onMatchSuccess or onMatchUpdate.
        // Without one the link and share button stay hidden.
        if (invite != null) {
            inviteShort.setText("https://invite.example/" + invite.getShorty());
            inviteShort.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            // The click reads the invite field when tapped, so the shared text uses the latest
            // invite's short code.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Tá a fim de bater uma bolinha? Acesse https://invite.example/" + invite.getShorty());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }
            });
        } else {
            inviteShort.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }

        final Button myGoingYes = view.findViewById(R.id.mygoing_yes);
        final Button myGoingNo = view.findViewById(R.id.mygoing_no);
        // Only the match id is sent; the result comes back to this fragment as the listener's
        // MatchInformalGoingReceiver.
        myGoingYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchInformalMygoingListener listener = new MatchInformalMygoingListener(PlayersInformalMatchFragment.this);
                AppDelegate.getApi().matchInformalMygoing(listener, match.getId());
            }
        });
        myGoingNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchInformalMynotgoingListener listener = new MatchInformalMynotgoingListener(PlayersInformalMatchFragment.this);
                AppDelegate.getApi().matchInformalMynotgoing(listener, match.getId());
            }
        });

        // Check whether the current player is in the going list
        Boolean amGoing = false;
        // The cached profile must be non-null, and every going player needs a non-null id for the
        // equals call.
        Player myPlayer = AppDelegate.getApi().cachedMyPlayerProfile();
        // The loop does not break, so a repeated entry for the same player still just sets true.
        for (Player player : match.getPlayers().getGoing()) {
            if (player.getId().equals(myPlayer.getId())) {
                amGoing = true;
            }
        }
        // Show the button for the current status as pressed
        if (!amGoing) {
            myGoingYes.setBackgroundResource(R.drawable.goingbuttonunpressed);
            myGoingNo.setBackgroundResource(R.drawable.notgoingbutton_states);
        } else {
            myGoingYes.setBackgroundResource(R.drawable.goingbutton_states);
            myGoingNo.setBackgroundResource(R.drawable.notgoingbuttonunpressed);
        }

        Button arenaEdit = view.findViewById(R.id.arena_edit);
        // Listeners are set again on every updateView, each replacing the previous one on the same
        // button.
        arenaEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("Arena Edit!");
                matchEditActivity.openMatchEditArena();
            }
        });

        inviteButtonView = view.findViewById(R.id.invite);
        inviteButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchInviteActivity.openMatchInvite(match);
            }
        });
    }

    @Override
    public void onMatchInformalGoingSuccess() {
        // Fetches the whole match again after a going or not-going change instead of editing the
        // lists locally, so the screen shows the server's lists.
        MatchListener listener = new MatchListener(this);
        AppDelegate.getApi().matchProfile(listener, match.getId());
    }

    /**
     * A failed request changes nothing, so the buttons keep their previous look.
     */
    @Override
    public void onMatchInformalGoingFailure(com.brimenia.Error err) {
    }

    @Override
    public void onMatchSuccess(Match match, Invite invite) {
        // Both fields are replaced, so a null invite here hides the link and share button on the
        // next render.
        this.match = match;
        this.invite = invite;
        notifyDataUpdated();
    }

    @Override
    public void onMatchUpdate(Match match, Invite invite) {
        // Same handling as onMatchSuccess: replace match and invite, then notify.
        this.match = match;
        this.invite = invite;
        notifyDataUpdated();
    }

    public void updateData(Match match) {
        // Replaces only the match; the current invite is kept.
        this.match = match;
        System.out.println("[MATCHINFORMALUPDATE] PlayersInformalMatchFragment updateArena: " + match.getPlayers().getInvited().size());
        this.notifyDataUpdated();
    }

    @Override
    protected View getFragmentView() {
        return view;
    }
}
