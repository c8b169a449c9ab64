/*
 * Base activity that attaches a toolbar and navigation drawer to whatever layout a subclass sets.
 * Because setContentView is overridden, each subclass gets the drawer just by setting its layout.
 * The toolbar becomes the action bar, menu taps close the drawer and open the target activity 250
 * ms later, and the header is filled from the player profile fetched through AppDelegate. The
 * layout must contain a NavigationView with id drawer_main; the toolbar and DrawerLayout are
 * optional.
 */
package com.brimenia;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimenia.activities.HomeActivity;
import com.brimenia.activities.MatcherActivity;
import com.brimenia.activities.MyBrosActivity;
import com.brimenia.activities.MyDealsActivity;
import com.brimenia.activities.MyMatchesActivity;
import com.brimenia.activities.MyTeamsActivity;
import com.brimenia.activities.SettingsActivity;
import com.brimenia.listeners.PlayerListener;
import com.brimenia.receivers.PlayerReceiver;
import com.squareup.picasso.Picasso;

public class DrawerBaseActivity extends AppCompatActivity {

    /**
     * First header view of the navigation drawer, set in onCreateDrawer before the profile request
     * is sent and read by the profile callbacks.
     */
    private View header;

    /**
     * Null when the layout has no R.id.drawer; the menu handler checks for this before closing.
     */
    private DrawerLayout drawerLayout;
    /**
     * Created in onCreateDrawer on the calling thread, where it schedules the delayed navigation.
     */
    private Handler handler;

    /**
     * Milliseconds between closing the drawer and opening the chosen screen.
     */
    private static final long NAVDRAWER_LAUNCH_DELAY = 250;

    @Override
    public void setContentView(@LayoutRes int resId) {
        // The layout must be inflated first, since both steps below look up views in it.
        super.setContentView(resId);
        createMinimalUI();
        // When called from the UI thread, as in onCreate, runOnUiThread runs the drawer setup at
        // once, before setContentView returns.
        runOnUiThread(() -> onCreateDrawer());
    }

    private void createMinimalUI() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The action bar is the toolbar just set, so it is non-null here; its title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        drawerLayout = findViewById(R.id.drawer);
    }

    protected void onCreateDrawer() {

        final DrawerBaseActivity activity = this;

        // Handler() binds to the current thread's Looper, the main one here, so postDelayed runs
        // openNavItem on the UI thread.
        handler = new Handler();

        // Assumes the layout contains this view; without it the next line throws a
        // NullPointerException.
        final NavigationView nv = findViewById(R.id.drawer_main);
        nv.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(final MenuItem menuItem) {

                // Only these seven ids are handled. Returning false for any other item leaves it
                // unselected.
                switch(menuItem.getItemId()) {
                    case R.id.drawer_mymatches:
                    case R.id.drawer_matcher:
                    case R.id.drawer_deals:
                    case R.id.drawer_mybros:
                    case R.id.drawer_myteams:
                    case R.id.drawer_share:
                    case R.id.drawer_settings:
                        // Open the selected item after a short delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openNavItem(menuItem.getItemId());
                            }
                        }, NAVDRAWER_LAUNCH_DELAY);

                        // Actively close drawer.
                        if (drawerLayout != null) {
                            drawerLayout.closeDrawer(nv);
                        }
                        break;

                    default:
                        System.out.println("(1) (not recognized)");
                        return false;
                }

                return true;
            }
        });
        this.header = nv.getHeaderView(0);

        // Both callbacks fill the same three header views. The picture URL is the user-content
        // base, the player's shorty and profile.png; for example, shorty abc gives
        // base/abc/profile.png.
        PlayerListener playerListener = new PlayerListener(new PlayerReceiver() {
            @Override
            public void onPlayerSuccess(Player player) {
                TextView name = header.findViewById(R.id.drawer_profile_name);
                name.setText(player.getName());

                TextView username = header.findViewById(R.id.drawer_profile_username);

                // player_url is a format string whose argument is the shorty.
                username.setText(getString(R.string.player_url, player.getShorty()));

                String imageUrl = AppDelegate.getUserContentBaseUrl() + "/" + player.getShorty() + "/profile.png";
                final ImageView profilePicture = header.findViewById(R.id.drawer_profile_picture);
                // Picasso fetches the image off the main thread and sets it on the view when it
                // arrives.
                Picasso.with(activity).load(imageUrl).into(profilePicture);
            }

            @Override
            public void onPlayerUpdate(Player player) {
                TextView name = header.findViewById(R.id.drawer_profile_name);
                name.setText(player.getName());

                TextView username = header.findViewById(R.id.drawer_profile_username);
                username.setText(getString(R.string.player_url, player.getShorty()));

                String imageUrl = AppDelegate.getUserContentBaseUrl() + "/" + player.getShorty() + "/profile.png";
                final ImageView profilePicture = header.findViewById(R.id.drawer_profile_picture);
                Picasso.with(activity).load(imageUrl).into(profilePicture);

            }
        });
        // Sent after header is assigned, since the callbacks read that field.
        AppDelegate.getApi().myPlayerProfile(playerListener);

        // The picture, name and username each get the listener, so the tapped child's id reaches it.
        View.OnClickListener profileListener = v -> {

            switch(v.getId()) {
                case R.id.drawer_profile_picture:
                case R.id.drawer_profile_name:
                case R.id.drawer_profile_username:
                    System.out.println("profile");
                    break;


                default:
                    System.out.println("(2) (not recognized)");
            }
        };
        header.findViewById(R.id.drawer_profile_picture).setOnClickListener(profileListener);
        header.findViewById(R.id.drawer_profile_name).setOnClickListener(profileListener);
        header.findViewById(R.id.drawer_profile_username).setOnClickListener(profileListener);
    }

    /**
     * Runs 250 ms after the tap; share only prints, and ids outside the switch do nothing.
     */
    private void openNavItem(int itemId) {
        switch (itemId) {
            case R.id.drawer_mymatches:
                openMyMatches();
                break;

            case R.id.drawer_matcher:
                openMatcher();
                break;

            case R.id.drawer_deals:
                openMyDeals();
                break;

            case R.id.drawer_mybros:
                openMyBros();
                break;

            case R.id.drawer_myteams:
                openMyTeams();
                break;

            case R.id.drawer_share:
                System.out.println("share");
                break;

            case R.id.drawer_settings:
                openSettings();
                break;
        }
    }

    /**
     * The toolbar's home button finishes this activity, returning to whatever is below it in the
     * back stack; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each open method starts its screen with CLEAR_TOP, which removes every activity above that
     * screen if it is already in the task, plus NEW_TASK.
     */
    protected void openHomeFeed() {
        final Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void openMyMatches() {
        final Intent intent = new Intent(this, MyMatchesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void openMyBros() {
        final Intent intent = new Intent(this, MyBrosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void openMyDeals() {
        final Intent intent = new Intent(this, MyDealsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void openMyTeams() {
        final Intent intent = new Intent(this, MyTeamsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void openMatcher() {
        final Intent intent = new Intent(this, MatcherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Private, unlike the other open methods, so subclasses cannot override it.
     */
    private void openSettings() {
        final Intent intent = new Intent(this, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
