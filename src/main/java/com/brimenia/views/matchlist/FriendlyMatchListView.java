/*
 * A row view for matches that plugs into the shared MatchListView binding contract. It is built
 * from layout XML through its two-argument constructor.
 */
package com.brimenia.views.matchlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brimenia.Match;

public class FriendlyMatchListView  extends LinearLayout implements MatchListView {

    /**
     * LayoutInflater uses this constructor when the view is declared in XML.
     */
    public FriendlyMatchListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindMatch(final Match match) {

    }
}
