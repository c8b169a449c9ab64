/*
 * Shows a list of splits and opens a split's details when its row is tapped. It also asks for the
 * device location once so the adapter can use the user's position. The splits come in through the
 * newInstance argument bundle. onCreateView reads them, builds the list through updateView, and
 * then asks the permissions dispatcher to fetch the location, either at once or after the
 * permission prompt. updateSplits with a list swaps the data in later.
 */
package com.brimenia.fragments.matcher;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.adapters.MatcherAdapter;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.SplitDetailsActivityInterface;
import com.brimenia.utils.RecyclerItemClickListener;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MatcherListFragment extends BaseFragment {

    private View view;
    private RecyclerView matcherlistView;
    private MatcherAdapter adapter;
    private Split split = null;
    private ArrayList<Split> splits;
    private SplitDetailsActivityInterface activity;

    public static MatcherListFragment newInstance(ArrayList<Split> splits) {
        Bundle args = new Bundle();
        // ArrayList is Serializable, so the list fits in the bundle and is cast back to ArrayList
        // in onCreateView.
        args.putSerializable("splits", splits);

        MatcherListFragment fragment = new MatcherListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.matcher_main, container, false);

        super.configureToolbar(getString(R.string.title_matcher));

        try {
            activity = (SplitDetailsActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString()
                    + " should implement " + SplitDetailsActivityInterface.class.toString());
        }

        // This needs the fragment to have been made through newInstance, since that is the only
        // place the "splits" argument is set. It also replaces any list given to updateSplits
        // before the view was built.
        splits = (ArrayList<Split>) getArguments().getSerializable("splits");

        matcherlistView = view.findViewById(R.id.matcher_list);
        updateView();
        // This comes after updateView, so the adapter already exists when a location arrives and
        // requestUserLocation passes it to adapter.updateUserLocation.
        MatcherListFragmentPermissionsDispatcher.requestUserLocationWithCheck(this);

        return view;
    }

    @Override
    protected void updateView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        matcherlistView.setLayoutManager(layoutManager);
        // The handler reads the splits field when the tap happens, so after updateSplits the
        // position indexes the new list.
        matcherlistView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (v, position) -> {
            split = splits.get(position);
            activity.openSplitDetails(split);
        }));
        adapter = new MatcherAdapter(splits);
        adapter.setHasStableIds(true);
        matcherlistView.setAdapter(adapter);
    }

    @Override
    protected View getFragmentView() {
        return view;
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void requestUserLocation() {
        // oneFix asks for a single location update instead of a stream. The fix is passed to the
        // adapter, which was built in updateView.
        SmartLocation.with(view.getContext())
            .location()
                .oneFix()
                .start(location -> adapter.updateUserLocation(location));
    }

    public void updateSplits() {
    }

    /**
     * Before onCreateView the adapter is null, so only the field changes. Afterwards the adapter
     * gets the new list and redraws every row.
     */
    public void updateSplits(ArrayList<Split> splits) {
        this.splits = splits;
        if (adapter != null) {
            adapter.setSplits(splits);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the dispatcher can match its request code and call
        // requestUserLocation if access was granted.
        MatcherListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
