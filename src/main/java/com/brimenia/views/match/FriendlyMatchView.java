/*
 * Match view that keeps the bound match and prints its id and type to standard output; updateMatch
 * accepts a match but changes nothing.
 */
package com.brimenia.views.match;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brimenia.Match;

public class FriendlyMatchView extends LinearLayout implements MatchView {

    private Match match;

    public FriendlyMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call replaces whatever match was held before.
     */
    public void bindMatch(Match match) {
        this.match = match;

        System.out.println("BINDING " + match.getId() + " (" + match.getType() + ")");
    }

    public void updateMatch(Match match) {
    }

}
