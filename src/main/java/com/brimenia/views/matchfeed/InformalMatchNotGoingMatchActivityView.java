/*
 * Feed row for a player not going to an informal match. It always sets the time, so every layout
 * used must hold a time view. When an image view exists, it loads the player's mini picture, shows
 * the player's name with the not-going text, and makes a tap open that player's details. Layouts
 * without an image view get the self-worded not-going text. The listener from
 * setPlayerDetailsListener is read only at tap time.
 */
package com.brimenia.views.matchfeed;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimenia.Activity;
import com.brimenia.AppDelegate;
import com.brimenia.R;
import com.brimenia.interfaces.PlayerDetailsInterface;
import com.squareup.picasso.Picasso;

public class InformalMatchNotGoingMatchActivityView extends RelativeLayout implements MatchActivityView {
    private PlayerDetailsInterface playerListener;

    public InformalMatchNotGoingMatchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(final Activity activity) {
        String imageUrl;

        TextView name, body, time;
        ImageView imageView;
        CharSequence when;

        // "HH:mm" gives 24-hour time, e.g. 09:30 for half past nine in the morning.
        when = DateFormat.format("HH:mm", activity.getWhen());

        name = this.findViewById(R.id.name);
        body = this.findViewById(R.id.body);
        time = this.findViewById(R.id.time);
        imageView = this.findViewById(R.id.image);

        time.setText(when);

        // The picture layout must also contain body and name views; the other needs only body.
        if(imageView != null) {
            // The URL is built as <base>/<shorty>/profile-mini.png from the user-content base URL
            // and the acting player.
            imageUrl = AppDelegate.getUserContentBaseUrl() + "/" + activity.getPlayer().getShorty() + "/profile-mini.png";

            Picasso.with(getContext()).load(imageUrl).into(imageView);
            imageView.setVisibility(VISIBLE);

            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchnotgoing));
            name.setText(activity.getPlayer().getName());
            // The player id is read when the tap happens, from the activity captured at bind time.
            imageView.setOnClickListener(v->playerListener.onPlayerDetails(activity.getPlayer().getId()));
        } else {
            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchnotgoing_self));
        }

    }

    public void setPlayerDetailsListener(PlayerDetailsInterface listener) {
        playerListener = listener;
    }
}
