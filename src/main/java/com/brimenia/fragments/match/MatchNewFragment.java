/*
 * Lets the user type one line and turn it into a new informal match, which the hosting activity
 * saves. onCreateView inflates the layout and binds the host as the receiver. The save button in
 * the layout and the toolbar save item both lead to saveMatch, so either works once the view
 * exists.
 */
package com.brimenia.fragments.match;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import com.brimenia.Match;
import com.brimenia.MatchType;
import com.brimenia.R;
import com.brimenia.interfaces.MatchNewActivityInterface;

public class MatchNewFragment extends Fragment {

    private View view;
    private AutoCompleteTextView lineView;
    private ImageButton saveView;
    private MatchNewActivityInterface activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.matchnew, container, false);
        lineView = view.findViewById(R.id.matchnew_line);
        saveView = view.findViewById(R.id.save);

        try {
            // If the host does not implement the interface, the cast fails here. It is rethrown
            // with a message naming the host class, so the error shows up when the view is created
            // rather than on the first save.
            activity = (MatchNewActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString()
                    + " should implement " + MatchNewActivityInterface.class.toString());
        }

        saveView.setOnClickListener(v -> saveMatch());

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Only the toolbar save item is handled here. Any other id goes to the Fragment default,
        // and its result is returned so the host still sees those items as unhandled.
        switch (item.getItemId()) {
            case R.id.toolbar_matchnew_save:
                saveMatch();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    protected void saveMatch() {
        // The line is looked up again from the stored root view, so saveMatch needs onCreateView
        // to have run first, because view is null before that.
        lineView = view.findViewById(R.id.matchnew_line);

        // The typed line goes in as the sixth argument, with an empty first argument, INFORMAL
        // type, nulls and two true flags. The text is not checked, so an empty line is passed on
        // as it is.
        final Match match = new Match("", MatchType.INFORMAL,
                null, null, null, lineView.getText().toString(),
                null, true, true);
        activity.saveMatch(match);
    }
}
