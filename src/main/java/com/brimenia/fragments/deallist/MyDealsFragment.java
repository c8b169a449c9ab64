/*
 * Shows the user's deals in two tabs, buyer and seller, each a child fragment in a ViewPager whose
 * tab uses an inflated title layout. Both lists come from the arguments on the first onCreateView.
 * updateBuyerDeals and updateSellerDeals store the new list and pass it through the pager adapter
 * to the page at index 0 or 1. The adapter keeps its own list of pages, and instantiateItem swaps
 * in the pages the child fragment manager actually shows so that updates reach them. The host
 * activity must implement DealListActivityInterface.
 */
package com.brimenia.fragments.deallist;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Deal;
import com.brimenia.R;
import com.brimenia.adapters.MyDealsAdapter;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.DealListActivityInterface;

import java.util.ArrayList;

//Tabbed fragment showing the buyer and seller deals

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyDealsFragment extends BaseFragment {

    private RecyclerView deallistView;
    private View firstView;
    private MyDealsAdapter adapter;
    private ArrayList<Deal> seller;
    private ArrayList<Deal> buyer;
    private DealListActivityInterface activity;
    /**
     * Rebuilt on every onCreateView. The update methods call through it, so they need the view to
     * have been created at least once.
     */
    private MyDealsPagerAdapter pagerAdapter;
    private ViewPager pagerView;
    private View view;

    /**
     * Both lists go into the arguments under "buyer" and "seller", which onCreateView reads only
     * while the matching field is still null.
     */
    public static MyDealsFragment newInstance(ArrayList<Deal> buyer, ArrayList<Deal> seller) {
        MyDealsFragment f = new MyDealsFragment();
        Bundle args = new Bundle();
        args.putSerializable("buyer", buyer);
        args.putSerializable("seller", seller);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            view = inflater.inflate(R.layout.mydeals_main, container, false);

            super.configureToolbar(getString(R.string.title_mydeals));

            // Lists set by the update methods are kept when the view is recreated.
            if (buyer == null) buyer = (ArrayList<Deal>) getArguments().getSerializable("buyer");
            if (seller == null) seller = (ArrayList<Deal>) getArguments().getSerializable("seller");

            try {
                activity = (DealListActivityInterface) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException(getActivity().toString()
                        + " should implement "
                        + DealListActivityInterface.class.toString());
            }

            // Each rebuild makes an adapter that creates fresh child pages from the current lists.
            // On a rebuild, the child manager may hand back kept pages instead, and
            // instantiateItem handles that case.
            pagerAdapter = new MyDealsPagerAdapter(getChildFragmentManager(), buyer, seller);
            pagerView = view.findViewById(R.id.pager);
            pagerView.setAdapter(pagerAdapter);
            TabLayout tabLayout = view.findViewById(R.id.tabs);
            // setupWithViewPager creates one tab per page reported by getCount, which gives two
            // tabs. The loop then sets each tab's custom view to its inflated title layout.
            tabLayout.setupWithViewPager(pagerView);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                tabLayout.getTabAt(i).setCustomView(pagerAdapter.getCustomTitle(i));
            }

        return view;
    }

    /**
     * Updates the buyer deals and the Buyer View Fragment
     */
    public void updateBuyerDeals(ArrayList<Deal> deals) {
        // Kept so that a later view rebuild hands the newer list to the new pager adapter, not the
        // one from the arguments.
        buyer = deals;
        pagerAdapter.updateBuyerDeals(deals);
    }

    /**
     * Updates the seller deals and the Seller View Fragment
     */
    public void updateSellerDeals(ArrayList<Deal> deals) {
        seller = deals;
        // Same path as updateBuyerDeals, for the seller list and the page at index 1.
        pagerAdapter.updateSellerDeals(deals);
    }

    @Override
    protected View getFragmentView() { return view; }

    /**
     * MyDealsPager Adapter
     */
    public class MyDealsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index 0 holds the buyer page and index 1 the seller page. The update methods cast by
         * these positions, and instantiateItem only replaces entries, so the size stays two.
         */
        private final ArrayList<Fragment> fragments = new ArrayList<>();

        public MyDealsPagerAdapter(FragmentManager fm, ArrayList<Deal> buyerDeals, ArrayList<Deal> sellerDeals) {
            super(fm);
            fragments.add(MyDealsBuyerFragment.newInstance(buyerDeals));
            fragments.add(MyDealsSellerFragment.newInstance(sellerDeals));
        }

        @Override
        public Fragment getItem(int position) { return fragments.get(position); }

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
        public int getCount() { return fragments.size(); }

        public void updateBuyerDeals(ArrayList<Deal> deals) {
            ((MyDealsBuyerFragment) fragments.get(0)).updateDeals(deals);
        }

        public void updateSellerDeals(ArrayList<Deal> deals) {
            ((MyDealsSellerFragment) fragments.get(1)).updateDeals(deals);
        }

        /**
         * Returns the buyer title for position 0, the seller title for position 1, and null for
         * any other position. The layout is inflated with no parent.
         */
        public View getCustomTitle(int position) {
            View view = null;
            if (position == 0) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.mydeals_buyer_title, null);
            } else if (position == 1) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.mydeals_seller_title, null);
            }
            return view;
        }
    }



}
