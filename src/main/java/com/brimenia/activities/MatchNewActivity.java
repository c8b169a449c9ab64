/*
 * Builds an informal match from the text typed into the line field when the save toolbar item is
 * tapped, and sends it to the API. On success it opens MatchActivity for the new id. The listener
 * and the text field are set in onResume, so saving depends on onResume having run first.
 */
package com.brimenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;

import com.brimenia.AppDelegate;
import com.brimenia.DrawerBaseActivity;
import com.brimenia.Intents;
import com.brimenia.Invite;
import com.brimenia.Match;
import com.brimenia.MatchNewListenerInterface;
import com.brimenia.MatchType;
import com.brimenia.R;
import com.brimenia.listeners.MatchNewListener;
import com.brimenia.receivers.MatchNewReceiver;

@Deprecated
public class MatchNewActivity extends DrawerBaseActivity implements MatchNewReceiver {

	private MatchNewListenerInterface listener;

	private AutoCompleteTextView line;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_matchnew, menu);
		return true;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matchnew);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new listener and a fresh field lookup are made on every resume, replacing the earlier
		// ones.
		listener = new MatchNewListener(this);

		line = findViewById(R.id.matchnew_line);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue;

		// Only the save item is handled here and reports true; every other item goes to the base
		// class.
		switch (item.getItemId()) {
			case R.id.toolbar_matchnew_save:
				saveMatch();
				retValue = true;
				break;
			default:
				retValue = super.onOptionsItemSelected(item);
				break;
		}

		return retValue;
	}

	protected void saveMatch() {
		// Only the line text comes from the screen; the id is passed empty, so the id used
		// afterwards is the one read from the answer in onMatchNewSuccess.
		Match match = new Match("", MatchType.INFORMAL, null, null, null, line.getText().toString(), null, true, true);
		AppDelegate.getApi().matchNew(listener, match);
	}

	@Override
	public void onMatchNewSuccess(Match m, Invite i) {
		System.out.println("Match created: " + m.getId() + " | " + m.getLine());

		// MatchActivity reads EXTRA_ID in onCreate to load the match. This screen is not finished,
		// so back returns to it.
		Intent matchIntent = new Intent(this, MatchActivity.class);
		matchIntent.putExtra(Intents.EXTRA_ID, m.getId());
		startActivity(matchIntent);
	}

	@Override
	public void onMatchNewFailure(com.brimenia.Error error) {
	}
}
