/*
 * Feed row for a new message. The body shows the activity's content, and the time shows in 24-hour
 * HH:mm form. When the layout holds an image view, the row also shows the sender's mini profile
 * picture and name, and a tap opens that sender's details. The player here comes from
 * activity.getSender().getPlayer(), not activity.getPlayer() as in the other feed rows.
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

public class NewMessageMatchActivityView extends RelativeLayout implements MatchActivityView {
    private PlayerDetailsInterface playerListener;

    public NewMessageMatchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(final Activity activity) {
        TextView body;
        TextView time;
        TextView name;
        CharSequence when;

        // Prints the raw timestamp to standard output before it is formatted.
        System.out.println("when: " + activity.getWhen());
        when = DateFormat.format("HH:mm", activity.getWhen());

        ImageView imageView;

        body = this.findViewById(R.id.body);
        time = this.findViewById(R.id.time);
        name = this.findViewById(R.id.name);
        imageView = this.findViewById(R.id.image);

        // The content is shown as given, with no fallback for null or empty text.
        body.setText(activity.getContent());
        time.setText(when);

        // Without an image view, only body and time are filled, so no name or tap action is set.
        if(imageView != null) {
            // The URL is built as <base>/<shorty>/profile-mini.png from the user-content base URL
            // and the sender's player.
            String url = AppDelegate.getUserContentBaseUrl() + "/" + activity.getSender().getPlayer().getShorty() + "/profile-mini.png";

            imageView.setVisibility(VISIBLE);
            Picasso.with(imageView.getContext()).load(url).into(imageView);

            name.setText(activity.getSender().getPlayer().getName());
            imageView.setOnClickListener(v->playerListener.onPlayerDetails(activity.getSender().getPlayer().getId()));
        }
    }

    public void setPlayerDetailsListener(PlayerDetailsInterface listener) {
        playerListener = listener;
    }
}
