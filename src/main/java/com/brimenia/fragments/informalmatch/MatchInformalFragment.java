/*
 * Shows one match in two tabs, a feed page and an informal players page, and titles the toolbar
 * with the match's line, or a fallback string when the line is null or empty. The match comes from
 * the arguments the first time the view is created. updateData stores a newer match and calls
 * notifyDataUpdated from BaseFragment. updateView sets the title and pushes the match through the
 * pager adapter to both pages. The adapter swaps in the pages kept by the child fragment manager
 * so that these updates reach the pages on screen.
 */
package com.brimenia.fragments.informalmatch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Match;
import com.brimenia.R;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.fragments.matchfeed.MatchFeedFragment;

import java.util.ArrayList;

public class MatchInformalFragment extends BaseFragment {

	private View view;
	private Match match;
	private ViewPager pagerView;
	private InformalMatchAdapter pagerAdapter;
	
	/**
	 * Only the match is stored, as a Parcelable under "match". The adapter reads an "invite" entry
	 * from this fragment's arguments, which a caller must add separately.
	 */
	public static MatchInformalFragment newInstance(Match m) {
		MatchInformalFragment f = new MatchInformalFragment();
		Bundle args = new Bundle();

		args.putParcelable("match", m);
		f.setArguments(args);
		
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.match_informal_main, container, false);

		// A match set earlier by updateData is kept when the view is rebuilt.
		if (match == null) {
			match = getArguments().getParcelable("match");
		}
		
		// Must be built before the call to updateView below, because updateView passes the match
		// to this adapter.
		pagerAdapter = new InformalMatchAdapter(getChildFragmentManager(), match);
        pagerView = view.findViewById(R.id.match_informal_main);
        pagerView.setAdapter(pagerAdapter);

		TabLayout tabLayout = view.findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(pagerView);
		// Gives each of the two tabs its inflated title layout, the feed title at 0 and the
		// players title at 1.
		for (int i=0; i<tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			tab.setCustomView(pagerAdapter.getCustomTitle(i));
		}

		updateView();
		return view;
	}

	@Override
	public void updateView() {
		// Needs both match and pagerAdapter to be set, so it only works after onCreateView has
		// run.
		String title = match.getLine();

		if (title == null || title.isEmpty()) {
			title = getString(R.string.title_informalmatch_noline);
		}

		super.configureToolbar(title);
		System.out.println("[MATCHINFORMALUPDATE] MatchInformalFragment updateView: " + match.getPlayers().getInvited().size());
		pagerAdapter.updateData(match);
	}

	/**
	 * Updates the match
	 */
	public void updateData(Match m) {
		// Stored first, so that the update triggered through notifyDataUpdated and any later view
		// rebuild use this match.
		match = m;

		System.out.println("[MATCHINFORMALUPDATE] MatchInformalFragment updateArena: " + m.getPlayers().getInvited().size());
		notifyDataUpdated();
	}

	@Override
	protected View getFragmentView() {
		return view;
	}

	public class InformalMatchAdapter extends FragmentPagerAdapter{
		private ArrayList <Fragment> fragments = new ArrayList<>();
		
		public InformalMatchAdapter(FragmentManager fm, Match m) {
			super(fm);
			fragments.add(MatchFeedFragment.newInstance(m));
			fragments.add(PlayersInformalMatchFragment.newInstance(m));
			// Copies "invite" from this fragment's arguments into the players page's arguments,
			// which newInstance has already set. getParcelable returns null when the key is
			// absent, so null is then stored.
			fragments.get(1).getArguments().putParcelable("invite", MatchInformalFragment.this.getArguments().getParcelable("invite"));
		}

		@Override
		public int getCount() {
			// Fixed at two, matching the feed and players pages added in the constructor.
			return 2;
		}

		@Override
		public Fragment getItem(int position) {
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
		
		public View getCustomTitle(int i) {
			View view = null;

			if (i == 0) {
				view = LayoutInflater.from(getContext()).inflate(R.layout.matchfeed_title, null);
			} else if (i == 1 ) {
				view = LayoutInflater.from(getContext()).inflate(R.layout.match_informal_players_title, null);
			}
			return view;
		}

		/**
		 * Casts by index, 0 for the feed page and 1 for the players page, and hands the same match
		 * object to both.
		 */
		public void updateData(Match match)
		{
			((MatchFeedFragment)fragments.get(0)).updateData(match);

			System.out.println("[MATCHINFORMALUPDATE] MatchInformalFragment PagerAdapter updateArena: " + match.getPlayers().getInvited().size());
			((PlayersInformalMatchFragment) fragments.get(1)).updateData(match);
		}
	}

}
