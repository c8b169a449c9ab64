/*
 * Shows one player in an admin list for an informal match. The owner calls bindData on each row it
 * shows. Flipping the toggle sends a going or not-going request for that match and player straight
 * to the API. Removing the player is left to the owner through RemoveCallback.
 */
package com.brimenia.views.playerlist;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brimenia.AppDelegate;
import com.brimenia.Match;
import com.brimenia.Player;
import com.brimenia.R;

public class InformalMatchAdminPlayerView extends LinearLayout {

    /**
     * Called when the popup's remove item is chosen; the owner decides what removal does.
     */
    public interface RemoveCallback {
        void remove(Match match, Player player);
    }

    private Button moreView;
    private TextView playerNameView;
    private ToggleButton toggleView;

    public InformalMatchAdminPlayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The views are looked up and the listeners replaced on each call, so a recycled row ends up
     * bound only to the latest match and player.
     */
    public void bindData(final Player player,
                         final Match match,
                         final Boolean playerGoing,
                         final RemoveCallback cb) {
        playerNameView = findViewById(R.id.name);
        moreView = findViewById(R.id.more);
        toggleView = findViewById(R.id.going);

        playerNameView.setText(player.getName());

        // The listener of an earlier binding is removed and the new one installed after this, so
        // the initial state triggers no going or not-going call. playerGoing is unboxed here, so it
        // must not be null.
        toggleView.setOnCheckedChangeListener(null);
        toggleView.setChecked(playerGoing);

        // The first API argument is passed as null; only the match and player ids identify the
        // request.
        toggleView.setOnCheckedChangeListener((CompoundButton compoundButton, boolean checked) -> {
            if (checked) {
                AppDelegate.getApi().matchInformalGoing(null, match.getId(), player.getId());
            } else {
                AppDelegate.getApi().matchInformalNotgoing(null, match.getId(), player.getId());
            }
        });

        moreView.setOnClickListener((View view) -> {
            // A new popup is built on each tap, anchored to the button that was tapped.
            final PopupMenu popup = new PopupMenu(getContext(), view);
            popup.setOnMenuItemClickListener((MenuItem menuItem) -> {
                // Only the remove item is handled and returns true to consume the click; any other
                // item returns false.
                switch (menuItem.getItemId()) {
                    case R.id.remove:
                        cb.remove(match, player);
                        return true;
                }
                return false;
            });
            popup.inflate(R.menu.menu_informalmatch_player);
            popup.show();
        });
    }
}
