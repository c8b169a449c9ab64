/*
 * Requests the player list from the API's myBros call and shows it in a vertical RecyclerView
 * through MyBrosAdapter. When the list is empty, the R.id.first view is revealed; otherwise it is
 * hidden.
 */
package com.brimenia.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimenia.AppDelegate;
import com.brimenia.Player;
import com.brimenia.R;
import com.brimenia.TaskInitActivity;
import com.brimenia.adapters.MyBrosAdapter;
import com.brimenia.listeners.PlayerListListener;
import com.brimenia.receivers.PlayerListReceiver;

import java.util.ArrayList;

public class MyBrosActivity extends TaskInitActivity implements PlayerListReceiver {

	// Views
	private RecyclerView playerlistView;

	// Adapter
	private MyBrosAdapter adapter;

	// Data
	private ArrayList<Player> players;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybros);

		playerlistView = findViewById(R.id.mybros_list);

		PlayerListListener listener = new PlayerListListener(this);
		AppDelegate.getApi().myBros(listener);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// A LinearLayoutManager with default settings lays the rows out vertically.
		playerlistView.setLayoutManager(linearLayoutManager);
	}

	@Override
	public void onPlayerListSuccess(ArrayList<Player> players) {
		this.players = players;

		// Each answer builds a new adapter over the received list instead of changing the old one.
		adapter = new MyBrosAdapter(players);

		// An empty list shows the R.id.first view. A non-empty one hides it with INVISIBLE, which
		// keeps its space in the layout.
		if (players.size() == 0) {
			View view = findViewById(R.id.first);
			view.setVisibility(View.VISIBLE);
		} else {
			View view = findViewById(R.id.first);
			view.setVisibility(View.INVISIBLE);
		}

		playerlistView.setAdapter(adapter);
	}

	@Override
	public void onPlayerListUpdate(ArrayList<Player> players) {

	}
}
