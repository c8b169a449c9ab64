/*
 * Shows one match as a row with its text line and a short day/month date. An adapter calls
 * bindMatch on each row it shows, reusing rows as it needs.
 */
package com.brimenia.views.matchlist;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Match;
import com.brimenia.R;

public class InformalMatchListView extends LinearLayout implements MatchListView {

    public InformalMatchListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindMatch(final Match match) {
        // Children are looked up on every bind, so the inflated layout must contain views with ids
        // line and when.
        TextView line = findViewById(R.id.line);
        TextView when = findViewById(R.id.when);

        line.setText(match.getLine());
        // A match without a date shows "--"; otherwise the pattern prints the day and month as two
        // digits each, separated by a slash.
        if (match.getWhen() != null)
        {
            when.setText(DateFormat.format("dd/MM", match.getWhen()));
        }
        else
        {
            when.setText("--");
        }
    }
}
