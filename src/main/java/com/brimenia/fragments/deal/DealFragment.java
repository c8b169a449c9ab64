/*
 * Shows one deal's details and, when the current user is the buyer, the ways to pay it. The
 * factory packs the deal, payment amounts and saved sources into the arguments. onCreateView reads
 * them back, binds the widgets, casts the host activity to two callback interfaces and calls
 * updateView, which fills in the balance, dates, parties and pay buttons. updateDeal swaps in new
 * data and then calls notifyDataUpdated. updateView also sets shouldShowMorePaymentOptions, which
 * onCreateOptionsMenu reads to decide whether to add the other-payment-methods entry, and every
 * pay route hands the deal back to the host activity.
 */
package com.brimenia.fragments.deal;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimenia.AppDelegate;
import com.brimenia.Deal;
import com.brimenia.DealRole;
import com.brimenia.DealType;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentProvider;
import com.brimenia.PaymentSource;
import com.brimenia.PaymentType;
import com.brimenia.R;
import com.brimenia.UserProfile;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.DealListActivityInterface;
import com.brimenia.interfaces.DealPayActivityInterface;
import com.brimenia.utils.CreditCardBrandFormatter;
import com.brimenia.utils.DealFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DealFragment extends BaseFragment {

    private Deal deal;
    /**
     * Saved payment sources; only the first element is used, for the saved-card button and its
     * payment call.
     */
    private ArrayList<PaymentSource> sources;
    /**
     * Payment amounts; a non-empty list is needed before any pay button appears, and only the
     * first amount is sent with a saved-card payment.
     */
    private ArrayList<PaymentAmount> amounts;

    private TextView descriptionView;

    private View nidContainerView;
    private TextView nidView; //next invoice date

    private View nrdContainerView;
    private TextView nrdView; //next renovation date

    private TextView titleView;

    private View amountContainerView;
    private TextView amountView;

    private View balanceContainerView;
    private TextView balanceView;

    private View sellerContainerView;
    private TextView sellerView;
    private ImageView sellerProfileView;

    private View buyerContainerView;
    private TextView buyerView;
    private ImageView buyerProfileView;

    private View finalsellerContainerView;
    private TextView finalsellerView;
    private ImageView finalsellerProfileView;

    private View responsibleContainerView;
    private TextView responsibleView;
    private ImageView responsibleProfileView;

    private Button payView;
    private View payContainerView;

    private Button paySavedView;
    private View paySavedContainerView;

    private View view;

    private DealListActivityInterface checkoutActivity;
    private DealPayActivityInterface dealPayActivity;

    /**
     * True only when the buyer has both an amount and a saved source, false when only amounts
     * exist; it controls the extra options-menu entry.
     */
    private boolean shouldShowMorePaymentOptions;

    /**
     * paymentTypes and paymentProvider are stored but never read back by onCreateView. The lists
     * go in as Serializable, so their elements must be serializable too.
     */
    public static DealFragment newInstance(Deal deal, ArrayList<PaymentType> paymentTypes, PaymentProvider paymentProvider, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
        DealFragment fragment = new DealFragment();
        Bundle args = new Bundle();
        args.putParcelable("deal", deal);
        args.putSerializable("payment_types", paymentTypes);
        args.putParcelable("payment_provider", paymentProvider);
        args.putSerializable("payment_amounts", amounts);
        args.putSerializable("sources", sources);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.deal, container, false);
        // Fails at once with a message naming the interface, so the host activity must implement
        // both DealListActivityInterface and DealPayActivityInterface.
        try {
            checkoutActivity = (DealListActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement " + DealListActivityInterface.class.toString());
        }

        try {
            dealPayActivity = (DealPayActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement " + DealPayActivityInterface.class.toString());
        }

        // The arguments are read on every view creation, so a recreated view starts again from the
        // factory's values.
        deal = getArguments().getParcelable("deal");

        sources = (ArrayList<PaymentSource>) getArguments().getSerializable("sources");
        amounts = (ArrayList<PaymentAmount>) getArguments().getSerializable("payment_amounts");

        titleView = view.findViewById(R.id.type);
        descriptionView = view.findViewById(R.id.description);

        balanceContainerView = view.findViewById(R.id.balance_container);
        balanceView = view.findViewById(R.id.balance);

        amountContainerView = view.findViewById(R.id.amount_container);
        amountView = view.findViewById(R.id.amount);

        nidContainerView = view.findViewById(R.id.next_invoice_date_container);
        nidView = view.findViewById(R.id.next_invoice_date);

        nrdContainerView = view.findViewById(R.id.next_renovation_date_container);
        nrdView = view.findViewById(R.id.next_renovation_date);

        sellerContainerView = view.findViewById(R.id.seller_container);
        sellerView = view.findViewById(R.id.seller);
        sellerProfileView = view.findViewById(R.id.seller_profile);

        buyerContainerView = view.findViewById(R.id.buyer_container);
        buyerView = view.findViewById(R.id.buyer);
        buyerProfileView = view.findViewById(R.id.buyer_profile);

        finalsellerContainerView = view.findViewById(R.id.finalseller_container);
        finalsellerView = view.findViewById(R.id.finalseller);
        finalsellerProfileView = view.findViewById(R.id.finalseller_profile);

        responsibleContainerView = view.findViewById(R.id.responsible_container);
        responsibleView = view.findViewById(R.id.responsible);
        responsibleProfileView = view.findViewById(R.id.responsible_profile);

        payContainerView = view.findViewById(R.id.pay_container);
        payView = view.findViewById(R.id.pay);

        paySavedContainerView = view.findViewById(R.id.pay_saved_container);
        paySavedView = view.findViewById(R.id.pay_saved);

        // Only these five deal types set a toolbar title; for any other type configureToolbar is
        // not called here.
        if (deal.getType() == DealType.ARENAMANAGER) super.configureToolbar(getString(R.string.title_deal_arenamanager));
        else if (deal.getType() == DealType.ACADEMYMANAGER) super.configureToolbar(getString(R.string.title_deal_academymanager));
        else if (deal.getType() == DealType.ARENARESERVATION) super.configureToolbar(getString(R.string.title_deal_arenareservation));
        else if (deal.getType() == DealType.INFORMALMATCHORGANIZATION) super.configureToolbar(getString(R.string.title_deal_informalmatchorganization));
        else if (deal.getType() == DealType.TRAININGSESSION) super.configureToolbar(getString(R.string.title_deal_trainingsession));

        // Needed so the framework calls onCreateOptionsMenu, which may add the
        // other-payment-methods item.
        setHasOptionsMenu(true);
        updateView();

        return view;
    }


    /**
     * paymentTypes and paymentProvider are ignored; only the deal, amounts and sources replace the
     * current fields before the refresh.
     */
    public void updateDeal(Deal deal, ArrayList<PaymentType> paymentTypes, PaymentProvider paymentProvider, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
        this.deal = deal;
        this.amounts = amounts;
        this.sources = sources;
        notifyDataUpdated();
    }

    @Override
    protected void updateView() {

        titleView.setText(DealFormatter.getType(deal));
        descriptionView.setText(DealFormatter.getDescription(deal));

        // The sign of the balance picks the colour: for example 12.5 shows green, -3 shows red,
        // and exactly 0 shows "--" in black instead of a formatted amount.
        if (deal.getBalance() > 0) {
            balanceView.setText(getString(R.string.amount_maxprecision, deal.getBalance(), "R$"));
            balanceView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGreen));
        } else if (deal.getBalance() < 0) {
            balanceView.setText(getString(R.string.amount_maxprecision, deal.getBalance(), "R$"));
            balanceView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        } else {
            balanceView.setText("--");
            balanceView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
        }

        amountView.setText(getString(R.string.amount_maxprecision, deal.getAmount(), "R$"));


        // A date row is hidden with GONE when its date is null, so the layout collapses instead of
        // leaving an empty line.
        if (deal.getNextInvoiceDate() != null) {
            nidContainerView.setVisibility(View.VISIBLE);
            nidView.setText(DateFormat.format("dd/MM/yyyy", deal.getNextInvoiceDate().getLocaltime()));
        } else {
            nidContainerView.setVisibility(View.GONE);
        }

        if (deal.getNextRenovationDate() != null) {
            nrdContainerView.setVisibility(View.VISIBLE);
            nrdView.setText(DateFormat.format("dd/MM/yyyy", deal.getNextRenovationDate().getLocaltime()));
        } else {
            nrdContainerView.setVisibility(View.GONE);
        }

        //No split
        //Seller only
        String userName = null;
        // These stay null when the party has neither an arena nor a user, and then null is passed
        // to setText and to Picasso.
        String userProfileImageUrl = null;
        // There are three layouts. A buyer with no split sees only the seller. A buyer with a
        // split sees the final seller and the responsible person. Any other role sees only the
        // buyer.
        if (deal.getSRole() == DealRole.BUYER && deal.getSplit() == null) {

            sellerContainerView.setVisibility(View.VISIBLE);
            buyerContainerView.setVisibility(View.GONE);
            finalsellerContainerView.setVisibility(View.GONE);
            responsibleContainerView.setVisibility(View.GONE);

            // The arena is checked before the user, so when both are set the user's name and image
            // win. Arena images use "/a/<shorty>", and user images use "/<prefix><shorty>" under
            // the same base URL.
            if (deal.getSeller().getArena() != null) {

                userName = deal.getSeller().getArena().getName();
                userProfileImageUrl = AppDelegate.getUserContentBaseUrl()+"/a/"+deal.getSeller().getArena().getShorty()+"/profile-mini.png";
            }

            if (deal.getSeller().getUser() != null) {

                UserProfile sProfile = deal.getSeller().getUser().getSProfile();

                userName = sProfile.getName();
                userProfileImageUrl = AppDelegate.getUserContentBaseUrl()+"/"+sProfile.getSPrefix()+sProfile.getShorty()+"/profile-mini.png";
            }

            sellerView.setText(userName);
            Picasso.with(getContext()).load(userProfileImageUrl).into(sellerProfileView);

        }
        //Split: final seller and responsible
        else if (deal.getSRole() == DealRole.BUYER) {

            sellerContainerView.setVisibility(View.GONE);
            buyerContainerView.setVisibility(View.GONE);
            finalsellerContainerView.setVisibility(View.VISIBLE);
            responsibleContainerView.setVisibility(View.VISIBLE);

            // Only the first primary of the split is shown, which needs a non-empty primaries
            // list. It is filled in only when that seller is an arena; otherwise the name and
            // image stay null.
            if (deal.getSplit().getPrimaries().get(0).getSeller().getArena() != null) {

                userName = deal.getSplit().getPrimaries().get(0).getSeller().getArena().getName();
                userProfileImageUrl = AppDelegate.getUserContentBaseUrl()+"/a/"+deal.getSplit().getPrimaries().get(0).getSeller().getArena().getShorty()+"/profile-mini.png";
            }

            finalsellerView.setText(userName);
            Picasso.with(getContext()).load(userProfileImageUrl).into(finalsellerProfileView);

            // The responsible party is always read as a user profile, with no arena branch and no
            // null check.
            responsibleView.setText(deal.getSplit().getResponsible().getSProfile().getName());
            UserProfile sProfile = deal.getSplit().getResponsible().getSProfile();
            Picasso.with(getContext()).load(AppDelegate.getUserContentBaseUrl()+"/"+sProfile.getSPrefix()+sProfile.getShorty()+"/profile-mini.png").into(responsibleProfileView);

        } else {

            sellerContainerView.setVisibility(View.GONE);
            buyerContainerView.setVisibility(View.VISIBLE);
            finalsellerContainerView.setVisibility(View.GONE);
            responsibleContainerView.setVisibility(View.GONE);

            if (deal.getBuyer().getArena() != null) {

                userName = deal.getBuyer().getArena().getName();
                userProfileImageUrl = AppDelegate.getUserContentBaseUrl()+"/a/"+deal.getBuyer().getArena().getShorty()+"/profile-mini.png";
            }

            if (deal.getBuyer().getUser() != null) {

                // Here the profile is taken from the buyer object itself, while the guard above
                // checks its user.
                UserProfile sProfile = deal.getBuyer().getSProfile();

                userName = sProfile.getName();
                userProfileImageUrl = AppDelegate.getUserContentBaseUrl()+"/"+sProfile.getSPrefix()+sProfile.getShorty()+"/profile-mini.png";
            }

            buyerView.setText(userName);
            Picasso.with(getContext()).load(userProfileImageUrl).into(buyerProfileView);

        }

        // Payment controls apply only to the buyer. Saved amounts and sources lead to a one-tap
        // saved-card button. Amounts alone lead to a checkout button. With no amounts, both are
        // hidden.
        if (deal.getSRole() == DealRole.BUYER) {

            if (amounts.size() > 0 && sources.size() > 0) {

                shouldShowMorePaymentOptions = true;

                payContainerView.setVisibility(View.GONE);
                paySavedContainerView.setVisibility(View.VISIBLE);
                // The label combines the formatted card brand and the last four digits of the
                // first saved source.
                paySavedView.setText(getString(R.string.pay_ccsaved_label, CreditCardBrandFormatter.format(sources.get(0).getSrc()),sources.get(0).getLast4()));
                // The lambda reads the deal, sources and amounts fields when tapped, so it uses
                // whatever updateDeal last stored.
                paySavedView.setOnClickListener(view -> dealPayActivity.payCCSaved(deal, sources.get(0).getId(), amounts.get(0).getAmount()));

            } else if (amounts.size() > 0) {

                shouldShowMorePaymentOptions = false;

                payContainerView.setVisibility(View.VISIBLE);
                paySavedContainerView.setVisibility(View.GONE);
                payView.setOnClickListener(view -> {
                    System.out.println("[DealFragment] pay clicked!");
                    // This route and the options-menu item both open the same checkout flow in the
                    // host activity.
                    checkoutActivity.openDealCheckout(deal);
                });

            } else {

                payContainerView.setVisibility(View.GONE);
                paySavedContainerView.setVisibility(View.GONE);

            }

        } else {

            payContainerView.setVisibility(View.GONE);

        }
    }

    @Override
    protected View getFragmentView() {
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The extra entry is added only when the saved-card button is shown, so the buyer still
        // has a way to choose another method.
        if (shouldShowMorePaymentOptions) inflater.inflate(R.menu.menu_otherpaymentmethods, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.other_payment_methods:
                checkoutActivity.openDealCheckout(deal);
                // Returning true marks the selection as handled, so the base class does not
                // process it too.
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
