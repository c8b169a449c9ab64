/*
 * Feed row for an invitation to an informal match. With an image view in the layout, it shows the
 * inviting player's mini picture and name, and a tap opens that player's details. Otherwise, it
 * puts the player's name into a separate target view. Both variants use the same invitation text,
 * and the time is set only when the layout has a time view.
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

public class InformalMatchInvitationMatchActivityView extends RelativeLayout implements MatchActivityView {
    private PlayerDetailsInterface playerListener;

    public InformalMatchInvitationMatchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(final Activity activity) {
        TextView name, body, time, target;
        ImageView imageView;
        String imageUrl;
        CharSequence when;

        when = DateFormat.format("HH:mm", activity.getWhen());

        name = this.findViewById(R.id.name);
        body = this.findViewById(R.id.body);
        time = this.findViewById(R.id.time);
        target = this.findViewById(R.id.target);
        imageView = this.findViewById(R.id.image);

        // The time view is optional here; a layout without one simply shows no time.
        if(time != null)
            time.setText(when);

        // The picture variant needs body and name views; the other needs body and target views
        // instead.
        if(imageView != null) {
            // The URL is built as <base>/<shorty>/profile-mini.png from the user-content base URL
            // and the activity's player.
            imageUrl = AppDelegate.getUserContentBaseUrl() + "/" + activity.getPlayer().getShorty() + "/profile-mini.png";

            Picasso.with(getContext()).load(imageUrl).into(imageView);
            imageView.setVisibility(VISIBLE);

            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchinvitation));
            name.setText(activity.getPlayer().getName());
            imageView.setOnClickListener(v->playerListener.onPlayerDetails(activity.getPlayer().getId()));
        } else {
            // Without a picture, the player's name goes into the target view, so layouts of this
            // kind must hold a view with the id target.
            target.setText(activity.getPlayer().getName());
            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchinvitation));
        }
    }

    public void setPlayerDetailsListener(PlayerDetailsInterface listener) {
        playerListener = listener;
    }
}
