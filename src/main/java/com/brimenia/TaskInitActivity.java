/*
 * Activity that adds a home menu whose three items open deals, matches or the matcher, deferring
 * other items to the base class. Through canReceiveUpdates it reports whether it is between
 * onResume and onPause.
 */
package com.brimenia;

import android.view.Menu;
import android.view.MenuItem;

import com.brimenia.receivers.Receiver;

public class TaskInitActivity extends DrawerBaseActivity implements Receiver {

	private boolean receivesUpdate;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success = true;
		switch (item.getItemId()) {
			case R.id.toolbar_menu_mydeals:
				openMyDeals();
				break;
			case R.id.toolbar_menu_mymatches:
				openMyMatches();
				break;
			case R.id.toolbar_menu_matcher:
				openMatcher();
				break;
			default:
				success = super.onOptionsItemSelected(item);
		}
		return success;
	}

	@Override
	protected void onResume() {
		// Set before super.onResume, so the activity already reports that it can receive updates
		// while the base class resumes.
		receivesUpdate = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		receivesUpdate = false;
		super.onPause();
	}

	@Override
	public boolean canReceiveUpdates() {
		return receivesUpdate;
	}
}
