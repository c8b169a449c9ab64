/*
 * Shows an arena's profile screen: its name, the first media image if any, description, amenity
 * badges, parking details, field count and contact actions. The arena and media list come from the
 * arguments that newInstance builds, or from updateArena and updateMedias, which store new data
 * and call notifyDataUpdated. onCreateView inflates the layout, keeps each sub-view in a field and
 * calls updateView, which first hides every optional section and then shows again only those the
 * arena data supports. Dialing goes through ArenaProfileFragmentPermissionsDispatcher, which
 * checks or requests the call-phone permission before dialArena runs and gets the user's answer
 * through onRequestPermissionsResult.
 */
package com.brimenia.fragments.arenas;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.Arena;
import com.brimenia.Media;
import com.brimenia.R;
import com.brimenia.fragments.BaseFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ArenaProfileFragment extends BaseFragment {
    /**
     * Read by updateView and by the click listeners at click time, so a later updateArena changes
     * which phone or website a click uses.
     */
    private Arena arena;
    /**
     * Only the first element is used, for the header image; null or empty hides the image.
     */
    private ArrayList<Media> medias;

    /**
     * Null until onCreateView runs; getFragmentView hands out this same root.
     */
    @Nullable
    private View view;
    private ImageView mediaView;
    private TextView nameView;
    private TextView descriptionView;

    private View contactsView;
    private ImageView contactsPhoneView;
    private ImageView contactsWebsiteView;

    private View featuresHasSnackbarsView;
    private View featuresHasBarsView;
    private View featuresHasBarbecuepitsView;
    private View fieldsavailableTotalView;

    private View featuresHasParkinglotView;
    private View featuresParkinglotView;
    private View featuresHasPaidParkinglotMotorcyclesView;
    private View featuresPaidParkinglotMotorcyclesView;
    private View featuresPaidParkinglotCarsView;
    private View featuresPaidParkinglotCarsPriceView;
    private View featuresHasPrivateSecurityView;
    private View featuresHasIndividualLockersView;
    private View featuresHasWifi;


    /**
     * The keys "arena" and "medias" must match the ones onCreateView reads back; the arena goes in
     * as a Parcelable and the list as a Serializable.
     */
    public static ArenaProfileFragment newInstance(Arena arena, ArrayList<Media> medias) {
        Bundle args = new Bundle();
        args.putParcelable("arena", arena);
        args.putSerializable("medias", medias);
        ArenaProfileFragment fragment = new ArenaProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment system attaches the returned view itself.
        view = inflater.inflate(R.layout.arena_profile, container, false);
        // The arguments give arena and medias until updateArena or updateMedias set newer ones,
        // which are kept when the view is rebuilt.
        if (arena == null) arena = getArguments().getParcelable("arena");
        // Unchecked cast: the value is whatever list newInstance stored under this key.
        if (medias == null) medias = (ArrayList<Media>) getArguments().getSerializable("medias");

        // Every field must be assigned before updateView, which uses each one without a null
        // check.
        this.mediaView = view.findViewById(R.id.media);
        this.nameView = view.findViewById(R.id.name);
        this.descriptionView = view.findViewById(R.id.arena_description);
        this.contactsView = view.findViewById(R.id.contacts);
        this.contactsPhoneView = view.findViewById(R.id.phone);
        this.contactsWebsiteView = view.findViewById(R.id.website);
        this.featuresHasSnackbarsView = view.findViewById(R.id.features_has_snackbars);
        this.featuresHasBarsView = view.findViewById(R.id.features_has_bars);
        this.featuresHasBarbecuepitsView = view.findViewById(R.id.features_has_barbecuepits);
        this.fieldsavailableTotalView = view.findViewById(R.id.fieldsavailable_total);
        this.featuresHasParkinglotView = view.findViewById(R.id.features_has_parkinglot);
        this.featuresParkinglotView = view.findViewById(R.id.features_parkinglot);
        this.featuresHasPaidParkinglotMotorcyclesView = view.findViewById(R.id.features_has_paid_parkinglot_motorcycles);
        this.featuresPaidParkinglotMotorcyclesView = view.findViewById(R.id.features_paid_parkinglot_motorcycles);
        this.featuresPaidParkinglotCarsView = view.findViewById(R.id.features_paid_parkinglot_cars);
        this.featuresPaidParkinglotCarsPriceView = view.findViewById(R.id.features_paid_parkinglot_cars_price);
        this.featuresHasPrivateSecurityView = view.findViewById(R.id.features_has_private_security);
        this.featuresHasIndividualLockersView = view.findViewById(R.id.features_has_individual_lockers);
        this.featuresHasWifi = view.findViewById(R.id.features_has_wifi);
        updateView();
        return view;
    }

    @Override
    protected View getFragmentView() {
        return view;
    }

    @Override
    public void updateView() {
        nameView.setText(arena.getName());
        // Hidden by default and shown again further down only when the arena has description text.
        descriptionView.setVisibility(View.GONE);

        System.out.println("[ARENAMEDIA] trying to display...");

        if (medias != null && medias.size() > 0) {
            System.out.println("[ARENAMEDIA] size: " + medias.size());
            // Builds the image address from the first media's id, for example id 42 gives the base
            // URL followed by "/_42/image.png".
            String url = AppDelegate.getUserContentBaseUrl() + "/_" + medias.get(0).getId() + "/image.png";
            mediaView.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously and sets it into the view when ready.
            Picasso.with(this.getContext()).load(url).into(mediaView);
        } else {
            System.out.println("[ARENAMEDIA] not received");
            mediaView.setVisibility(View.GONE);
        }

        // Resets every optional section to GONE so that a repeat call after new data leaves no
        // section from the earlier arena visible; the checks below only ever turn sections on.
        this.fieldsavailableTotalView.setVisibility(View.GONE);
        this.contactsView.setVisibility(View.GONE);
        this.contactsPhoneView.setVisibility(View.GONE);
        this.contactsWebsiteView.setVisibility(View.GONE);
        this.featuresHasSnackbarsView.setVisibility(View.GONE);
        this.featuresHasSnackbarsView.setVisibility(View.GONE);
        this.featuresHasBarsView.setVisibility(View.GONE);
        this.featuresHasBarbecuepitsView.setVisibility(View.GONE);
        this.featuresHasParkinglotView.setVisibility(View.GONE);
        this.featuresParkinglotView.setVisibility(View.GONE);
        this.featuresHasPaidParkinglotMotorcyclesView.setVisibility(View.GONE);
        this.featuresPaidParkinglotMotorcyclesView.setVisibility(View.GONE);
        this.featuresPaidParkinglotCarsView.setVisibility(View.GONE);
        this.featuresPaidParkinglotCarsPriceView.setVisibility(View.GONE);
        this.featuresHasPrivateSecurityView.setVisibility(View.GONE);
        this.featuresHasIndividualLockersView.setVisibility(View.GONE);
        this.featuresHasWifi.setVisibility(View.GONE);

        if (arena.getDescription() != null) {
            if (arena.getDescription().getTxt() != null) {
                descriptionView.setText(arena.getDescription().getTxt());
                descriptionView.setVisibility(View.VISIBLE);
            }
        }

        if (arena.getFeatures() != null) {
            if (arena.getFeatures().getHasSnackbars()) {
                featuresHasSnackbarsView.setVisibility(View.VISIBLE);
            }

            if (arena.getFeatures().getHasBarbequePits()) {
                featuresHasBarbecuepitsView.setVisibility(View.VISIBLE);
            }

            if (arena.getFeatures().getHasIndividualLockers()) {
                featuresHasIndividualLockersView.setVisibility(View.VISIBLE);
            }

            if (arena.getFeatures().getHasPrivateSecurity()) {
                featuresHasPrivateSecurityView.setVisibility(View.VISIBLE);
            }

            if (arena.getFeatures().getHasWifi()) {
                featuresHasWifi.setVisibility(View.VISIBLE);
            }

            // Paid car parking takes precedence: when it is set, the free parking-lot branch is
            // skipped. A slot count shows the paid-cars row with the number, for example 30 shows
            // "30"; without a count only the generic parking badge appears.
            if (arena.getFeatures().getHasPaidParkingLotCars()) {
                if (arena.getFeatures().getPaidParkingLotCarsSlots() != null) {
                    featuresPaidParkinglotCarsView.setVisibility(View.VISIBLE);

                    TextView carSlots = featuresPaidParkinglotCarsView.findViewById(R.id.paid_cars_slots);
                    carSlots.setText(String.valueOf(arena.getFeatures().getPaidParkingLotCarsSlots().intValue()));
                } else {
                    featuresHasParkinglotView.setVisibility(View.VISIBLE);
                }
            } else if (arena.getFeatures().getHasParkingLot()) {
                if (arena.getFeatures().getParkingLotSlots() != null) {
                    featuresParkinglotView.setVisibility(View.VISIBLE);

                    TextView carSlots = featuresParkinglotView.findViewById(R.id.free_cars_slots);
                    carSlots.setText(String.valueOf(arena.getFeatures().getParkingLotSlots().intValue()));
                } else {
                    featuresHasParkinglotView.setVisibility(View.VISIBLE);
                }
            }

            // Motorcycle parking is checked on its own, so it can appear alongside either
            // car-parking outcome.
            if (arena.getFeatures().getHasPaidParkingLotMotorcycles()) {
                if (arena.getFeatures().getPaidParkingLotMotorcyclesSlots() != null) {
                    featuresPaidParkinglotMotorcyclesView.setVisibility(View.VISIBLE);

                    TextView motorcyclesSlots = featuresPaidParkinglotMotorcyclesView.findViewById(R.id.paid_motorcycles_slots);
                    motorcyclesSlots.setText(String.valueOf(arena.getFeatures().getPaidParkingLotMotorcyclesSlots().intValue()));
                } else {
                    featuresHasPaidParkinglotMotorcyclesView.setVisibility(View.VISIBLE);
                }
            }
        }
        if (arena.getFieldsAvailable() != null) {
            // A total of zero or less keeps the field count hidden; a total of 4 shows "4".
            if (arena.getFieldsAvailable().getTotal() > 0) {
                fieldsavailableTotalView.setVisibility(View.VISIBLE);

                TextView total = fieldsavailableTotalView.findViewById(R.id.fields_total);

                total.setText(String.format("%d", arena.getFieldsAvailable().getTotal()));
            }
        }

        // The contacts block appears when either contacts or a website exists, so it can show with
        // only the website icon if there are no phones.
        if (arena.getContacts() != null || arena.getWebsite() != null) {
            contactsView.setVisibility(View.VISIBLE);

            if (arena.getContacts() != null && arena.getContacts().getPhones() != null && arena.getContacts().getPhones().size() > 0) {
                contactsPhoneView.setVisibility(View.VISIBLE);
                // On click the current arena's first phone goes to the dispatcher, which dials at
                // once if the permission is held or asks for it first.
                contactsPhoneView.setOnClickListener(v -> {
                    ArenaProfileFragmentPermissionsDispatcher.dialArenaWithCheck(this, arena.getContacts().getPhones().get(0));
                });
            }

            if (arena.getWebsite() != null) {
                contactsWebsiteView.setVisibility(View.VISIBLE);

                contactsWebsiteView.setOnClickListener(v -> {
                    String url = arena.getWebsite();
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                });
            }
        }
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void dialArena(final String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + arena.getContacts().getPhones().get(0)));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to the dispatcher lets a dial that was waiting for the permission go
        // ahead once the user grants it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArenaProfileFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The new arena survives a view rebuild, because onCreateView only reads the arguments while
     * the field is still null.
     */
    public void updateArena(Arena arena) {
        this.arena = arena;
        notifyDataUpdated();
    }

    /**
     * Same as updateArena, for the media list that feeds the header image.
     */
    public void updateMedias(ArrayList<Media> medias) {
        this.medias = medias;
        notifyDataUpdated();
    }
}
