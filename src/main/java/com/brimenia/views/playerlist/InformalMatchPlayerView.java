/*
 * Shows one player's name with a going or not-going icon. The owner supplies both the player and
 * that player's state on each bind.
 */
package com.brimenia.views.playerlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Player;
import com.brimenia.R;

public class InformalMatchPlayerView extends LinearLayout {
    public InformalMatchPlayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPlayer(final Player player, final Boolean playerGoing) {
        TextView playerNameView = findViewById(R.id.name);

        ImageView goingView = findViewById(R.id.going);
        ImageView notGoingView = findViewById(R.id.notgoing);

        // Exactly one icon stays visible. GONE also frees the space of the hidden icon. A null
        // playerGoing throws NullPointerException when it is unboxed.
        if (playerGoing) {
            goingView.setVisibility(View.VISIBLE);
            notGoingView.setVisibility(View.GONE);
        } else {
            goingView.setVisibility(View.GONE);
            notGoingView.setVisibility(View.VISIBLE);
        }

        playerNameView.setText(player.getName());
    }
}
