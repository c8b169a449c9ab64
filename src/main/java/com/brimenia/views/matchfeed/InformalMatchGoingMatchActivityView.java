/*
 * Feed row for a player going to an informal match. It always shows the activity time. When the
 * layout holds an image view, it also shows that player's mini profile picture and name, with a
 * tap that opens the player's details. Layouts without an image view get the self-worded text
 * instead. The listener from setPlayerDetailsListener is read only when the picture is tapped, so
 * it can be set after bindActivity as long as that happens before any tap.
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

public class InformalMatchGoingMatchActivityView extends RelativeLayout implements MatchActivityView {
    private PlayerDetailsInterface playerListener;

    public InformalMatchGoingMatchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(final Activity activity) {
        TextView body;
        TextView time, name;
        ImageView imageView;
        CharSequence when;
        String imageUrl;

        // "HH:mm" gives 24-hour time, so five past six in the evening shows as 18:05.
        when = DateFormat.format("HH:mm", activity.getWhen());

        body = this.findViewById(R.id.body);
        time = this.findViewById(R.id.time);
        name = this.findViewById(R.id.name);
        imageView = this.findViewById(R.id.image);
        time.setText(when);

        // The image view's presence picks the variant: the picture layout also needs body and name
        // views, while the other needs only body and time.
        if(imageView != null) {
            // The URL is built as <base>/<shorty>/profile-mini.png from the app's user-content
            // base URL and the acting player.
            imageUrl = AppDelegate.getUserContentBaseUrl() + "/" + activity.getPlayer().getShorty() + "/profile-mini.png";

            imageView.setVisibility(VISIBLE);
            Picasso.with(getContext()).load(imageUrl).into(imageView);

            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchgoing));
            name.setText(activity.getPlayer().getName());
            // The player id is read when the tap happens, from the activity captured at bind time.
            imageView.setOnClickListener(v->playerListener.onPlayerDetails(activity.getPlayer().getId()));
        } else {
            body.setText(getContext().getResources().getString(R.string.matchfeed_informalmatchgoing_self));
        }

    }

    public void setPlayerDetailsListener(PlayerDetailsInterface listener) {
        playerListener = listener;
    }
}
