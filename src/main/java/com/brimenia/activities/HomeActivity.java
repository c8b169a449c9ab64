/*
 * Home screen that shows a feed of Activity items, or a first-use view when the feed is empty.
 * When the intent carries logout=true, onCreate hands off to the login screen instead of building
 * the layout. Otherwise it sets up the matcher button and the drawer toggle. onResume asks the API
 * for the feed on every return to the screen. onFeedSuccess then builds a new FeedAdapter and
 * picks which view is visible.
 */
package com.brimenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.brimenia.Activity;
import com.brimenia.AppDelegate;
import com.brimenia.R;
import com.brimenia.TaskInitActivity;
import com.brimenia.adapters.FeedAdapter;
import com.brimenia.listeners.HomeListener;
import com.brimenia.receivers.HomeReceiver;

import java.util.ArrayList;

public class HomeActivity extends TaskInitActivity implements HomeReceiver {

    private RecyclerView feedView;

    private FeedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean finish = getIntent().getBooleanExtra("logout", false);
        System.out.println("[LOGOUT] logout: " + finish);
        // In the logout path setContentView is never called, and logout() starts LoginActivity and
        // finishes this activity.
        if(finish) {
            System.out.println("[LOGOUT] finishing and calling LoginActivity");
            logout();
        } else {

            setContentView(R.layout.home);

            feedView = findViewById(R.id.home_feed);

            Button openMatcher = findViewById(R.id.home_matcher);
            openMatcher.setOnClickListener(v -> {
                Intent intent = new Intent(this, MatcherActivity.class);
                // CLEAR_TOP removes any activities above an existing MatcherActivity in the task
                // instead of stacking another one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });

            getWindow().setBackgroundDrawable(null);

            DrawerLayout drawer = findViewById(R.id.drawer);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, (Toolbar) findViewById(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close);

            drawer.addDrawerListener(toggle);
            // syncState makes the toolbar's drawer icon match whether the drawer is currently
            // open.
            toggle.syncState();
        }
    }

    private void logout(){
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new request goes out on every resume, so the feed refreshes whenever the user comes
        // back to this screen.
        HomeListener listener = new HomeListener(this);
        AppDelegate.getApi().home(listener);

        setTitle(R.string.title_home);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        feedView.setLayoutManager(layoutManager);

        // Reattaches the adapter from an earlier load, so the old list shows until onFeedSuccess
        // replaces it; on the first resume adapter is still null.
        if(adapter != null) {
            feedView.setAdapter(adapter);
        }
    }

    @Override
    public void onFeedSuccess(ArrayList<Activity> feed) {

        adapter = new FeedAdapter(feed);

        // With an empty feed the R.id.first view shows and the list is hidden; with any items it's
        // the reverse.
        if(feed.size() == 0) {
            findViewById(R.id.first).setVisibility(View.VISIBLE);
            feedView.setVisibility(View.GONE);

        } else {
            findViewById(R.id.first).setVisibility(View.GONE);
            feedView.setVisibility(View.VISIBLE);
        }

        if(feedView != null) {
            feedView.setAdapter(adapter);
        }
    }

    @Override
    public void onFeedUpdate(ArrayList<Activity> feed) {

        // Only logs; the adapter and the visible list stay as they were.
        System.out.println("[LAST STOP][UPDATE][1]");
    }
}
