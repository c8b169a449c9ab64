/*
 * Fetches the user's informal matches and shows past and upcoming lists in R.id.mymatches_main.
 * From the list, a new-match form opens on top; saving it creates the match on the server. On
 * success the form is cleared and InformalMatchActivity starts with the new match id. The fragment
 * field is set only by openMatches and is what onMyMatchesUpdate writes into.
 */
package com.brimenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brimenia.AppDelegate;
import com.brimenia.DrawerBaseActivity;
import com.brimenia.Intents;
import com.brimenia.Invite;
import com.brimenia.Match;
import com.brimenia.R;
import com.brimenia.fragments.match.MatchNewFragment;
import com.brimenia.fragments.matchlist.MyMatchesFragment;
import com.brimenia.interfaces.MatchNewActivityInterface;
import com.brimenia.listeners.MatchNewListener;
import com.brimenia.listeners.MyMatchlistListener;
import com.brimenia.receivers.MatchNewReceiver;
import com.brimenia.receivers.MyMatchListReceiver;

import java.util.ArrayList;

public class MyMatchesActivity extends DrawerBaseActivity implements MyMatchListReceiver, MatchNewActivityInterface, MatchNewReceiver {

    private MyMatchesFragment fragment;
    private MatchNewFragment matchNewFragment;
    private ArrayList<Match> matchesPast;
    private ArrayList<Match> matchesUpcoming;

    private Boolean matchesFetched = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mymatches);

        MyMatchlistListener listener = new MyMatchlistListener(this);
        // The lists arrive later through onMyMatchesSuccess, which builds the list screen.
        AppDelegate.getApi().myMatchesInformal(listener);

    }

    @Override
    public void onMyMatchesSuccess(ArrayList<Match> past, ArrayList<Match> upcoming) {
        this.matchesUpcoming = upcoming;
        this.matchesPast = past;
        openMatches();
    }

    @Override
    public void onMyMatchesUpdate(ArrayList<Match> past, ArrayList<Match> upcoming) {
        matchesUpcoming = upcoming;
        matchesPast     = past;
        // Updates the existing list fragment in place rather than rebuilding it.
        fragment.updatePastMatches(past);
        fragment.updateUpcomingMatches(upcoming);
    }

    private void openMatches() {
        // Note the order: upcoming first, then past, the reverse of the callback's parameters.
        fragment = MyMatchesFragment.newInstance(matchesUpcoming, matchesPast);
        FragmentManager         fragmentManager         = getSupportFragmentManager();
        FragmentTransaction     fragmentTransaction     = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.mymatches_main, fragment);
        // The answer can arrive after the screen went to the background and saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // MATCHLIST FRAGMENT

    @Override
    public void openMatchNew() {
        matchNewFragment = new MatchNewFragment();
        FragmentManager         fragmentManager         = getSupportFragmentManager();
        FragmentTransaction     fragmentTransaction     = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.mymatches_main, matchNewFragment);
        // On the back stack, so Back from the form returns to the list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    // MATCHNEW FRAGMENT INTERFACE

    @Override
    public void saveMatch(Match match) {
        MatchNewListener listener = new MatchNewListener(this);
        AppDelegate.getApi().matchNew(listener, match);
    }

    @Override
    public void onMatchNewSuccess(Match match, Invite invite) {
        System.out.println("Match created: " + match.getId() + " | " + match.getLine());
        FragmentManager fragmentManager         = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The form is removed and its back stack entry popped, so the list is restored under the
        // new activity.
        fragmentTransaction.remove(matchNewFragment);
        fragmentTransaction.commit();
        fragmentManager.popBackStack();



        final Intent intent = new Intent(this, InformalMatchActivity.class);
        // The new match's id tells InformalMatchActivity which match to open.
        intent.putExtra(Intents.EXTRA_ID, match.getId());
        startActivity(intent);
    }

    @Override
    public void onMatchNewFailure(com.brimenia.Error error) {

    }
}
