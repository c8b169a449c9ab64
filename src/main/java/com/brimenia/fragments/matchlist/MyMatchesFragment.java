/*
 * Shows a user's matches on two swiped pages, past then upcoming, under tabs with custom title
 * views, plus a button that asks the host activity to open match creation. The lists come from
 * Serializable arguments unless updateUpcomingMatches or updatePastMatches stored newer ones
 * first. Once the view exists, those update methods also forward the list through the pager
 * adapter to the matching page's updateMatches.
 */
package com.brimenia.fragments.matchlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Match;
import com.brimenia.R;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.MatchNewActivityInterface;

import java.util.ArrayList;

public class MyMatchesFragment extends BaseFragment {

    private View view;
    private FloatingActionButton matchnewView;
    private ViewPager pagerView;
    private ArrayList<Match> upcomingMatches;
    private ArrayList<Match> pastMatches;
    private MatchNewActivityInterface matchnewActivity;
    private MyMatchesPagerAdapter pagerAdapter;

    /**
     * The two keys must match the ones onCreateView reads back.
     */
    public static MyMatchesFragment newInstance(ArrayList<Match> upcoming, ArrayList<Match> past) {
        Bundle args = new Bundle();
        args.putSerializable("upcoming_matches", upcoming);
        args.putSerializable("past_matches", past);
        MyMatchesFragment fragment = new MyMatchesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mymatches_main, container, false);

        super.configureToolbar(getString(R.string.title_mymatches));

        try {
            // The host activity must implement MatchNewActivityInterface, or view creation fails
            // here with a ClassCastException.
            matchnewActivity = (MatchNewActivityInterface) getActivity();
        } catch (ClassCastException cce) {
            throw new ClassCastException(getActivity().getClass().toString() + " should implement " + FragmentActivity.class.toString());
        }

        // A non-null field means an update arrived before this view was built or is left from an
        // earlier one, so the argument is only a fallback.
        if(upcomingMatches == null) {
            upcomingMatches = (ArrayList<Match>) getArguments().getSerializable("upcoming_matches");
        }

        if(pastMatches == null) {
            pastMatches = (ArrayList<Match>) getArguments().getSerializable("past_matches");
        }
        matchnewView = view.findViewById(R.id.mymatches_matchnew);
        // The child manager makes the pages belong to this fragment. A new adapter is built on
        // each view creation, and instantiateItem swaps in pages the manager already holds.
        pagerAdapter = new MyMatchesPagerAdapter(getChildFragmentManager(), upcomingMatches, pastMatches);
        pagerView = view.findViewById(R.id.pager);
        pagerView.setAdapter(pagerAdapter);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pagerView);
        // setupWithViewPager creates one tab per adapter page, so the custom title views can only
        // be set after it, in the same past-then-upcoming order.
        for(int index=0; index<tabLayout.getTabCount(); index++){
            tabLayout.getTabAt(index).setCustomView(pagerAdapter.getCustomTitle(index));
        }

        matchnewView.setOnClickListener(v -> matchnewActivity.openMatchNew());

        return view;
    }

    /**
     * Before the view is built the adapter is null, so the list is only stored for onCreateView to
     * use.
     */
    public void updateUpcomingMatches(ArrayList<Match> matches) {
        this.upcomingMatches = matches;
        if(pagerAdapter != null) {
            pagerAdapter.updateUpcoming(matches);
        }
    }

    public void updatePastMatches(ArrayList<Match> matches) {
        this.pastMatches = matches;
        if(pagerAdapter != null) {
            pagerAdapter.updatePast(matches);
        }
    }

    @Override
    protected View getFragmentView(){
        return view;
    }

    /**
     * Pages and titles share one order, index 0 past and index 1 upcoming, which the casts in
     * updateUpcoming and updatePast rely on.
     */
    public class MyMatchesPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private ArrayList<View> titles;

        public MyMatchesPagerAdapter(FragmentManager fm, ArrayList<Match> upcomingMatches, ArrayList<Match> pastMatches){
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(MyMatchesPastFragment.newInstance(pastMatches));
            fragments.add(MyMatchesUpcomingFragment.newInstance(upcomingMatches));
            titles = new ArrayList<>();
            // getContext belongs to the enclosing fragment, so the adapter must be built while
            // that fragment is attached.
            titles.add(LayoutInflater.from(getContext()).inflate(R.layout.mymatches_past_title, null));
            titles.add(LayoutInflater.from(getContext()).inflate(R.layout.mymatches_upcoming_title, null));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position){
            return fragments.get(position);
        }

        /**
         * The child manager hands back a page it kept from an earlier view instead of calling
         * getItem; that page replaces the new one in the list so that updates reach the page shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        public void updateUpcoming(ArrayList<Match> matches) {
            ((MyMatchesUpcomingFragment) fragments.get(1)).updateMatches(matches);
        }

        public void updatePast(ArrayList<Match> matches) {
            ((MyMatchesPastFragment) fragments.get(0)).updateMatches(matches);
        }

        public View getCustomTitle(int index){
            return titles.get(index);
        }

    }
}
