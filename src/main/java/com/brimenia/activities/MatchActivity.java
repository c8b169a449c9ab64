/*
 * Loads one match by the id from the launching intent, asks the API for its profile, and shows it
 * in one of two views picked by its type. Both views start hidden and only the one matching the
 * type is made visible. The first answer binds the match to that view and later answers refresh
 * it. A type that is neither competitive nor friendly leaves both views hidden.
 */
package com.brimenia.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.brimenia.AppDelegate;
import com.brimenia.DrawerBaseActivity;
import com.brimenia.Intents;
import com.brimenia.Invite;
import com.brimenia.Match;
import com.brimenia.MatchType;
import com.brimenia.R;
import com.brimenia.listeners.MatchFeedListener;
import com.brimenia.listeners.MatchListener;
import com.brimenia.receivers.MatchReceiver;
import com.brimenia.views.match.CompetitiveMatchView;
import com.brimenia.views.match.FriendlyMatchView;

public class MatchActivity extends DrawerBaseActivity implements MatchReceiver {

	// Listeners
	private MatchFeedListener matchFeedListener;
	private MatchListener matchListener;

	// Dinamyc data
	private String matchId;
	private Match match;

	// View
	private Menu menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match);

		Intent intent = getIntent();
		// getStringExtra returns null when the intent carries no such extra, and the id goes to
		// the API call unchanged.
		matchId = intent.getStringExtra(Intents.EXTRA_ID);

		// INVISIBLE keeps the layout space but shows neither view until the match type is known.
		findViewById(R.id.match_competitive).setVisibility(View.INVISIBLE);
		findViewById(R.id.match_friendly).setVisibility(View.INVISIBLE);

		// The listener gets this activity as its MatchReceiver, so the answers come back through
		// onMatchSuccess and onMatchUpdate.
		matchListener = new MatchListener(this);
		AppDelegate.getApi().matchProfile(matchListener, matchId);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onMatchSuccess(Match m, Invite i) {
		match = m;

		// Only the two listed types get a view; any other type stores the match but shows nothing.
		if (match.getType().equals(MatchType.COMPETITIVE)) {
			CompetitiveMatchView competitiveMatchView = findViewById(R.id.match_competitive);
			competitiveMatchView.setVisibility(View.VISIBLE);
			competitiveMatchView.bindMatch(match);
		} else if (match.getType().equals(MatchType.FRIENDLY)) {
			FriendlyMatchView friendlyMatchView = findViewById(R.id.match_friendly);
			friendlyMatchView.setVisibility(View.VISIBLE);
			friendlyMatchView.bindMatch(match);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		getMenuInflater().inflate(R.menu.menu_match, menu);
		return true;
	}

	@Override
	public void onMatchUpdate(Match m, Invite i) {
		match = m;

		// Same choice as onMatchSuccess, but calls updateMatch on an already bound view. The view
		// is made visible again so an update still shows it.
		if (match.getType().equals(MatchType.COMPETITIVE)) {
			CompetitiveMatchView competitiveMatchView = findViewById(R.id.match_competitive);
			competitiveMatchView.setVisibility(View.VISIBLE);
			competitiveMatchView.updateMatch(m);
		} else if (match.getType().equals(MatchType.FRIENDLY)) {
			FriendlyMatchView friendlyMatchView = findViewById(R.id.match_friendly);
			friendlyMatchView.setVisibility(View.VISIBLE);
			friendlyMatchView.updateMatch(m);
		}
	}
}
