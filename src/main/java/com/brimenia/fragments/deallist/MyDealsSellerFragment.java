package com.brimenia.fragments.deallist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Deal;
import com.brimenia.R;
import com.brimenia.adapters.MyDealsAdapter;
import com.brimenia.interfaces.DealListActivityInterface;
import com.brimenia.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class MyDealsSellerFragment extends Fragment {

    private RecyclerView deallistView;
	private MyDealsAdapter adapter;
	private ArrayList<Deal> deals;
	private DealListActivityInterface activity;
	private View view;

	/**
	 * The list goes into the arguments Bundle so the system can restore it when it recreates the
	 * fragment.
	 */
	public static MyDealsSellerFragment newInstance(ArrayList<Deal> deals) {
		Bundle args = new Bundle();
		args.putSerializable("deals", deals);
		MyDealsSellerFragment fragment = new MyDealsSellerFragment();
        fragment.setArguments(args);
		return fragment;	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mydeals_buyer, container, false);

		try {
			// The host activity must implement DealListActivityInterface. The cast fails here,
			// before any click happens.
			activity = (DealListActivityInterface) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(getActivity().getClass().toString() + " should implement " + DealListActivityInterface.class.toString());
		}

		// The arguments give the list until updateDeals sets a newer one, which is kept when the
		// view is rebuilt.
		if (deals == null) deals = (ArrayList<Deal>) getArguments().getSerializable("deals");

		LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
		deallistView = view.findViewById(R.id.mydeals_list);
		deallistView.setLayoutManager(layoutManager);

		//Makes it possible to click each element of the list
		deallistView.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), (cview, position) -> {
                    // position indexes the current deals field, which must match the adapter's
                    // list.
                    activity.openDealDetails(deals.get(position));
                }));

		updateView();
		return view;
	}
	private void updateView()
	{

		// view is null until onCreateView has run. The empty-state element shows only for zero
		// deals.
		if (view != null) {
			if (deals.size() == 0) {
				view.findViewById(R.id.first).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.first).setVisibility(View.GONE);
			}

			// The first call creates and attaches the adapter. Later calls attach it again to the
			// rebuilt list and hand it the new list.
			if (adapter == null) {
				adapter = new MyDealsAdapter(deals);
				deallistView.setAdapter(adapter);
			} else {
				deallistView.setAdapter(adapter);
				adapter.updateDeals(deals);
			}
		}
	}

	/**
	 * Replaces the deals and refreshes the view
	 */
	public void updateDeals(ArrayList<Deal> deals) {
		this.deals = deals;
		updateView();
	}
	
}
