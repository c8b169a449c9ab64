/*
 * Hosts a split's three tabbed pages (details, map and arena profile) and titles the toolbar with
 * the reservation's time. onCreateView reads the split, deal, amounts, sources, arena and arena
 * media from the arguments, builds the pager adapter with them, links the tabs and gives each tab
 * a custom title view. The update methods store new data and pass it through the adapter to the
 * matching page, so they need onCreateView to have run first. openFirstPage switches back to the
 * details tab.
 */
package com.brimenia.fragments.splitter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Arena;
import com.brimenia.ArenaReservationSerie;
import com.brimenia.Deal;
import com.brimenia.Media;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentSource;
import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.TimezoneDateType;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.fragments.arenas.ArenaProfileFragment;
import com.brimenia.interfaces.DealCheckoutActivityInterface;
import com.brimenia.interfaces.DealPayActivityInterface;

import java.util.ArrayList;

public class SplitFragment extends BaseFragment {
    private View view;
    private DealPayActivityInterface payActivity;
    private DealCheckoutActivityInterface checkoutActivity;

    private Split split;
    private Deal deal;
    private ArrayList<PaymentAmount> amounts;
    private ArrayList<PaymentSource> sources;
    private Arena arena;
    private ArrayList<Media> arenaMedias;

    private ViewPager pagerView;
    private SplitPagerAdapter pagerAdapter;

    /**
     * Packs the six values under the keys onCreateView reads, so they survive re-creation of the
     * fragment.
     */
    public static SplitFragment newInstance(Split split,
                                            Deal deal,
                                            ArrayList<PaymentAmount> amounts,
                                            ArrayList<PaymentSource> sources,
                                            Arena arena,
                                            ArrayList<Media> arenaMedia) {
        Bundle args = new Bundle();
        args.putParcelable("split", split);
        args.putParcelable("deal", deal);
        args.putSerializable("amounts", amounts);
        args.putSerializable("sources", sources);
        args.putParcelable("arena", arena);
        args.putSerializable("arena_medias", arenaMedia);

        SplitFragment fragment = new SplitFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.split, container, false);

        split  = getArguments().getParcelable("split");
        deal = getArguments().getParcelable("deal");
        amounts = (ArrayList<PaymentAmount>) getArguments().getSerializable("amounts");
        sources = (ArrayList<PaymentSource>) getArguments().getSerializable("sources");
        arena = getArguments().getParcelable("arena");
        arenaMedias = (ArrayList<Media>) getArguments().getSerializable("arena_medias");

        pagerView = view.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are nested inside this fragment and
        // follow its lifecycle.
        pagerAdapter = new SplitPagerAdapter(getChildFragmentManager(), split, deal, amounts, sources, arena, arenaMedias);
        pagerView.setAdapter(pagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page, so the loop below runs once for each
        // of the three pages and puts the prepared title view into its tab.
        tabLayout.setupWithViewPager(pagerView);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getCustomTitle(i));
        }

        // The time for the title comes from the first current series entry of the first product of
        // the first primary; every list along that chain must be non-empty.
        ArenaReservationSerie serie = split.getPrimaries().get(0).getProducts().get(0).getReservation().getSeries().getCurrent().get(0);

        CharSequence whenTxt = null;
        // Only a one-time date gets a formatted time, as day, short month name and 24-hour time;
        // any other type leaves whenTxt null and the plain title is used.
        if (serie.getWhen().getType() == TimezoneDateType.ONCE) {
            whenTxt = DateFormat.format("dd/MMM @ HH:mm", serie.getWhen().getLocaltime());
        }

        if (whenTxt != null) {
            super.configureToolbar(getString(R.string.title_split_when, whenTxt));
        } else {
            super.configureToolbar(getString(R.string.title_split));
        }

        return view;
    }

    @Override
    protected View getFragmentView() {
        return view;
    }

    /**
     * Keeps the new values and pushes them to the details and map pages.
     */
    public void updateSplit(Split split, Deal deal, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
        this.split = split;
        this.deal = deal;
        this.amounts = amounts;
        this.sources = sources;

        pagerAdapter.updateSplit(split, deal, amounts, sources);
    }

    /**
     * Pushes the new arena to the profile page only.
     */
    public void updateArena(Arena arena) {
        this.arena = arena;

        pagerAdapter.updateArena(arena);
    }

    public void updateArenaMedia(ArrayList<Media> medias) {
        this.arenaMedias = medias;

        pagerAdapter.updateArenaMedias(medias);
    }

    /**
     * Index 0 is the details page in the adapter's fixed order.
     */
    public void openFirstPage() {
        pagerView.setCurrentItem(0);
    }

    /**
     * Pages are built once in the constructor and getItem hands out those instances, or
     * instantiateItem puts the restored ones in their place, so the update methods call the pages
     * shown. The casts below rely on the order 0 details, 1 map, 2 arena profile.
     */
    private class SplitPagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> fragments = new ArrayList<>();
        /**
         * One prepared title view per page, in the same order as fragments.
         */
        private final ArrayList<View> titles;

        public SplitPagerAdapter(FragmentManager fm,
                                 Split split,
                                 Deal deal,
                                 ArrayList<PaymentAmount> amounts,
                                 ArrayList<PaymentSource> sources,
                                 Arena arena,
                                 ArrayList<Media> medias) {
            super(fm);

            fragments.add(SplitDetailsFragment.newInstance(split, deal, amounts, sources));
            fragments.add(SplitMapFragment.newInstance(split, deal, amounts, sources));
            fragments.add(ArenaProfileFragment.newInstance(arena, medias));

            titles = new ArrayList<>();

            // Inflated without a parent because each view is handed to a tab in onCreateView;
            // getContext() is the outer fragment's, available because the adapter is built during
            // onCreateView.
            titles.add(LayoutInflater.from(getContext()).inflate(R.layout.split_details_title, null));
            titles.add(LayoutInflater.from(getContext()).inflate(R.layout.split_map_title, null));
            titles.add(LayoutInflater.from(getContext()).inflate(R.layout.split_arena_title, null));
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

        @Override
        public int getCount() {
            // Always three, the pages added in the constructor.
            return fragments.size();
        }

        public View getCustomTitle(int position) {
            return titles.get(position);
        }

        /**
         * Only the details and map pages take split data; the arena profile page is left alone.
         */
        public void updateSplit(Split split, Deal deal, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
            ( (SplitDetailsFragment) fragments.get(0) ).updateData(split, deal, amounts, sources);
            ( (SplitMapFragment) fragments.get(1) ).updateData(split, deal, amounts, sources);
        }

        /**
         * Arena and media changes go only to the profile page at index 2.
         */
        public void updateArena(Arena arena) {
            ( (ArenaProfileFragment) fragments.get(2) ).updateArena(arena);
        }

        public void updateArenaMedias(ArrayList<Media> medias) {
            ( (ArenaProfileFragment) fragments.get(2) ).updateMedias(medias);
        }
    }
}
