/*
 * Fills a player row with the player's name and shows or hides its add button, finding both child
 * views by id on every bind rather than keeping them in fields.
 */
package com.brimenia.views.invitation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Player;
import com.brimenia.R;

public class InvitationInformalMatchPlayerView extends LinearLayout {

    public InvitationInformalMatchPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindPlayer(Player player, boolean available) {
        TextView playerNameView = this.findViewById(R.id.name);
        ImageButton buttonView = this.findViewById(R.id.add);

        playerNameView.setText(player.getName());

        // GONE rather than INVISIBLE takes the button out of layout, so for an unavailable player
        // the other children use its space.
        if(available) {
            buttonView.setVisibility(View.VISIBLE);
        } else {
            buttonView.setVisibility(View.GONE);
        }
    }
}
