/*
 * Feed row announcing a new informal match. The body names the match's line when it has one and
 * otherwise uses a wording without a line. The time is shown in 24-hour HH:mm form. The row shows
 * no picture and sets no tap action, so only body and time views are needed in its layout.
 */
package com.brimenia.views.matchfeed;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimenia.Activity;
import com.brimenia.R;
import com.brimenia.interfaces.PlayerDetailsInterface;

public class NewInformalMatchMatchActivityView extends RelativeLayout implements MatchActivityView {
    private PlayerDetailsInterface playerListener;

    public NewInformalMatchMatchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindActivity(final Activity activity) {
        TextView body;
        TextView time;
        CharSequence when;

        when = DateFormat.format("HH:mm", activity.getWhen());

        body = this.findViewById(R.id.body);
        time = this.findViewById(R.id.time);

        // The line is passed as a format argument to the string resource. A null line takes the
        // separate noline resource instead of being formatted, since a null argument would be
        // printed as the word null.
        if(activity.getMatch().getLine() != null)
            body.setText(getContext().getResources().getString(R.string.matchfeed_newinformalmatch, activity.getMatch().getLine()));
        else
            body.setText(getContext().getResources().getString(R.string.matchfeed_newinformalmatch_noline));

        time.setText(when);
    }

    public void setPlayerDetailsListener(PlayerDetailsInterface listener) {
        playerListener = listener;
    }
}
