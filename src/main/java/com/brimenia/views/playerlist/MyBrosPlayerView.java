/*
 * Shows a player's name in a list row. The owner calls bindPlayer each time the row is filled.
 */
package com.brimenia.views.playerlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Player;
import com.brimenia.R;

public class MyBrosPlayerView extends LinearLayout {

    public MyBrosPlayerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPlayer(final Player player) {
        // The layout must contain a TextView with the id name.
        TextView playerNameView = findViewById(R.id.name);

        playerNameView.setText(player.getName());
    }
}
