/*
 * Shows the split's arena on a map centered on its geocoded coordinates, with a selected marker
 * carrying the arena's name and address, or a no-address panel when there is no geocode.
 * onCreateView reads the split and payment data from the arguments, takes the arena from the first
 * product of the first primary and posts the map setup to the main thread's queue. The nested map
 * fragment is added under a tag on first creation and looked up by that tag after re-creation;
 * getMapAsync then places the marker once the map is ready.
 */
package com.brimenia.fragments.splitter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimenia.Address;
import com.brimenia.Arena;
import com.brimenia.Deal;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentSource;
import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.SplitFunding;
import com.brimenia.utils.AddressFormatter;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerViewOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;

import java.util.ArrayList;

public class SplitMapFragment extends Fragment {
    private View view;

    private Split split;
    private Deal deal;
    private ArrayList<PaymentAmount> amounts;
    private ArrayList<PaymentSource> sources;
    private Arena arena;
    private Address address;

    private static final String JSON_CHARSET = "UTF-8";
    private static final String JSON_FIELD_REGION_NAME = "FIELD_REGION_NAME";

    /**
     * Uses the same argument keys as the details page; onCreateView reads them back.
     */
    public static SplitMapFragment newInstance(Split split,
                                               Deal deal,
                                               ArrayList<PaymentAmount> amounts,
                                               ArrayList<PaymentSource> sources) {
        Bundle args = new Bundle();
        args.putParcelable("split", split);
        args.putParcelable("deal", deal);
        args.putSerializable("amounts", amounts);
        args.putSerializable("sources", sources);

        SplitMapFragment fragment = new SplitMapFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.split_map, container, false);

        split  = getArguments().getParcelable("split");
        deal = getArguments().getParcelable("deal");
        amounts = (ArrayList<PaymentAmount>) getArguments().getSerializable("amounts");
        sources = (ArrayList<PaymentSource>) getArguments().getSerializable("sources");

        arena = split.getPrimaries().get(0).getProducts().get(0).getArena();
        this.address = arena.getAddress();

        // Posting defers the work until after onCreateView has returned, so it runs against the
        // finished view and commits the child transaction outside view creation.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A missing address or geocode leaves no coordinates, so the map container is
                // hidden and the no-address view is shown instead.
                if (address == null || address.getGeocode() == null) {
                    View noaddress = view.findViewById(R.id.noaddress);
                    View map = view.findViewById(R.id.container);

                    noaddress.setVisibility(View.VISIBLE);
                    map.setVisibility(View.GONE);
                } else {
                    SupportMapFragment mapFragment;

                    // On first creation a new map fragment is added under the tag; after
                    // re-creation the child manager restores that fragment itself, so it is found
                    // by the tag instead of being added a second time.
                    if (savedInstanceState == null) {
                        LatLng arenaCoords = new LatLng(address.getGeocode().getLat(), address.getGeocode().getLng());

                        final MapboxMapOptions options = new MapboxMapOptions();
                        options.styleUrl("mapbox://styles/mapbox/streets-v9");
                        options.camera(new CameraPosition.Builder()
                                .target(arenaCoords)
                                .zoom(15)
                                .build());

                        mapFragment = SupportMapFragment.newInstance(options);

                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.container, mapFragment, "com.mapbox.map");
                        fragmentTransaction.commit();
                    } else {
                        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentByTag("com.mapbox.map");
                    }

                    // The callback runs once the map is ready, in both the new and the restored
                    // case, and adds the marker each time this view is built.
                    mapFragment.getMapAsync(mapboxMap -> {
                        IconFactory iconFactory = IconFactory.getInstance(getActivity());
                        Drawable iconDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_marker);
                        Icon icon = iconFactory.fromDrawable(iconDrawable);

                        MarkerViewOptions markerOptions = new MarkerViewOptions()
                                .icon(icon)
                                .position(new LatLng(address.getGeocode().getLat(), address.getGeocode().getLng()))
                                .title(arena.getName())
                                .snippet(AddressFormatter.format(address));

                        mapboxMap.addMarker(markerOptions);
                        // The marker is selected as soon as it is added, so it starts out selected
                        // rather than waiting for a tap.
                        mapboxMap.selectMarker(markerOptions.getMarker());
                    });
                }
            }
        });


        updateView();

        return view;
    }

    /**
     * Replaces only the stored split data; the arena and address taken in onCreateView stay as
     * they were, so the map keeps its first location.
     */
    public void updateData(Split split, Deal deal, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
        this.split = split;
        this.deal = deal;
        this.amounts = amounts;
        this.sources = sources;

        this.updateView();
    }

    private void updateView() {
        Arena arena = this.split.getPrimaries().get(0).getProducts().get(0).getArena();
        SplitFunding funding = this.split.getFunding();
    }
}
