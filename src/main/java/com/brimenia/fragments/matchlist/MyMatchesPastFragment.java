/*
 * Shows one list of matches in a RecyclerView, using the mymatches_upcoming layout and
 * MyMatchesUpcomingAdapter, with the mymatches_first view shown only when the list is empty. The
 * list comes from the "matches" argument or from updateMatches, and updateView applies whichever
 * is current to the view when one exists.
 */
package com.brimenia.fragments.matchlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Match;
import com.brimenia.R;
import com.brimenia.adapters.MyMatchesUpcomingAdapter;

import java.util.ArrayList;

public class MyMatchesPastFragment extends Fragment {

    private View view;
    private RecyclerView matchlistView;
    private MyMatchesUpcomingAdapter adapter;
    private ArrayList<Match> matches;

    /**
     * The list is stored under "matches", the key onCreateView reads back.
     */
    public static MyMatchesPastFragment newInstance(ArrayList<Match> matches){
        Bundle args = new Bundle();
        args.putSerializable("matches", matches);
        MyMatchesPastFragment fragment = new MyMatchesPastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mymatches_upcoming, container, false);

        // The arguments must hold "matches" until updateMatches sets a newer list. A null list
        // makes updateView throw on size().
        if (matches == null) matches = (ArrayList<Match>) getArguments().getSerializable("matches");

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        matchlistView = view.findViewById(R.id.mymatches_list);
        matchlistView.setLayoutManager(layoutManager);

        updateView();
        return view;
    }

    /**
     * Called before onCreateView, this only stores the list, because updateView does nothing while
     * view is null; onCreateView then keeps this list over the argument.
     */
    public void updateMatches(ArrayList<Match> matches) {
        this.matches = matches;
        updateView();
    }

    private void updateView() {
        if(view != null) {
            // Zero matches makes the mymatches_first view visible; any other size removes it from
            // the layout with GONE.
            if(matches.size() == 0) {
                view.findViewById(R.id.mymatches_first).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.mymatches_first).setVisibility(View.GONE);
            }

            // The first call creates the adapter. Later calls attach it again to the list, which is
            // rebuilt with the view, and pass it the new data.
            if(adapter == null) {
                adapter = new MyMatchesUpcomingAdapter(matches);
                matchlistView.setAdapter(adapter);
            } else {
                matchlistView.setAdapter(adapter);
                adapter.updateMatches(matches);
            }
        }
    }
}
