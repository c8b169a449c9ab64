/*
 * Feed row for a player's removal from an informal match. Both layout variants show the same
 * removal text. With an image view, the row also shows the player's mini picture and name, and a
 * tap opens that player's details. Without one, only the body text is set. The time is filled only
 * when the layout has a time view.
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

public class InformalMatchRemovalMatchActivityView extends RelativeLayout implements MatchActivityView {
    private PlayerDetailsInterface playerListener;

    public InformalMatchRemovalMatchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(final Activity activity) {
        String imageUrl;

        TextView name, body, time;
        ImageView imageView;
        CharSequence when;

        when = DateFormat.format("HH:mm", activity.getWhen());

        name = this.findViewById(R.id.name);
        body = this.findViewById(R.id.body);
        time = this.findViewById(R.id.time);
        imageView = this.findViewById(R.id.image);

        // The time view is optional; without it, the row shows no time.
        if(time != null)
            time.setText(when);

        // The picture variant also needs body and name views; the other needs only body.
        if(imageView != null) {
            // The URL is built as <base>/<shorty>/profile-mini.png from the user-content base URL
            // and the activity's player.
            imageUrl = AppDelegate.getUserContentBaseUrl() + "/" + activity.getPlayer().getShorty() + "/profile-mini.png";

            Picasso.with(getContext()).load(imageUrl).into(imageView);
            imageView.setVisibility(VISIBLE);

            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchremoval));
            name.setText(activity.getPlayer().getName());
            // The player id is read when the tap happens, from the activity captured at bind time.
            imageView.setOnClickListener(v->playerListener.onPlayerDetails(activity.getPlayer().getId()));
        } else {
            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchremoval));
        }

    }

    public void setPlayerDetailsListener(PlayerDetailsInterface listener) {
        playerListener = listener;
    }
}
