/*
 * Fragment form of the match view: it inflates the informal-match layout and stores the match
 * passed to bindMatch, while updateMatch does nothing. bindMatch only records the field and
 * touches no views, so it works whether called before or after onCreateView.
 */
package com.brimenia.views.match;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Match;
import com.brimenia.R;
import com.brimenia.fragments.matchfeed.MatchFeedFragment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class InformalMatchFragment extends Fragment implements MatchView {

    private Match match;
    private MatchFeedFragment feedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.match_informal, container, false);

        return view;
    }

    public void bindMatch(Match match) {
        this.match = match;
    }

    public void updateMatch(Match match) {
    }

}
