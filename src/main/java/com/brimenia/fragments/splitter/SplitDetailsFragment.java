/*
 * Shows one split's details page: who is responsible, the arena's name and address, how far
 * funding has come by number of payments and by volume, and a checkout button. onCreateView reads
 * the split, deal, amounts and saved payment sources from the arguments that newInstance packed,
 * binds the views and calls updateView. updateData swaps in new data, redraws and asks for the
 * menu again. updateView sets the flag that decides whether onCreateOptionsMenu adds the
 * other-payment-methods entry, and both checkout paths go to the hosting activity through two
 * interfaces.
 */
package com.brimenia.fragments.splitter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brimenia.Arena;
import com.brimenia.Deal;
import com.brimenia.PaymentAmount;
import com.brimenia.PaymentSource;
import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.SplitFunding;
import com.brimenia.interfaces.DealCheckoutActivityInterface;
import com.brimenia.interfaces.DealPayActivityInterface;
import com.brimenia.utils.AddressFormatter;
import com.brimenia.utils.CreditCardBrandFormatter;

import java.util.ArrayList;

public class SplitDetailsFragment extends Fragment {
    private View view;
    /**
     * The hosting activity seen as each of the two interfaces; both come from the same
     * getActivity() in onCreateView, which throws if the activity lacks either one.
     */
    private DealPayActivityInterface payActivity;
    private DealCheckoutActivityInterface checkoutActivity;

    private Split split;
    private Deal deal;
    private ArrayList<PaymentAmount> amounts;
    private ArrayList<PaymentSource> sources;

    private ProgressBar splitProgressView;
    private TextView responsibleView;
    private TextView arenaNameView;
    private TextView arenaAddressView;
    private TextView splitNumberPaymentsView;
    private TextView splitPaymentsView;
    private Button splitCheckoutNoSourceView;
    private Button splitCheckoutSourceView;

    /**
     * Set by updateView, true only when at least one saved source exists; read by
     * onCreateOptionsMenu to decide whether the menu entry is added.
     */
    private boolean shouldShowMorePaymentOptions;

    /**
     * Packs the four values into the arguments bundle under the keys onCreateView reads back, so
     * they are still there when the system re-creates the fragment.
     */
    public static SplitDetailsFragment newInstance(Split split,
                                                   Deal deal,
                                                   ArrayList<PaymentAmount> amounts,
                                                   ArrayList<PaymentSource> sources) {
        Bundle args = new Bundle();
        args.putParcelable("split", split);
        args.putParcelable("deal", deal);
        args.putSerializable("amounts", amounts);
        args.putSerializable("sources", sources);

        SplitDetailsFragment fragment = new SplitDetailsFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.split_details, container, false);

        // The cast fails here rather than at the first click if the activity does not implement
        // the interface; the rethrown exception names the activity class and the missing
        // interface.
        try {
            this.payActivity = (DealPayActivityInterface) this.getActivity();
        } catch (ClassCastException classCastException) {
            throw new ClassCastException(getActivity().getClass().toString() + " should implement " + DealPayActivityInterface.class.toString());
        }

        try {
            this.checkoutActivity = (DealCheckoutActivityInterface) this.getActivity();
        } catch (ClassCastException classCastException) {
            throw new ClassCastException(getActivity().getClass().toString() + " should implement " + DealCheckoutActivityInterface.class.toString());
        }

        // Read back under the keys newInstance used, so the fragment must be built through
        // newInstance for getArguments() to hold them.
        this.split  = getArguments().getParcelable("split");
        this.deal = getArguments().getParcelable("deal");
        this.amounts = (ArrayList<PaymentAmount>) getArguments().getSerializable("amounts");
        this.sources = (ArrayList<PaymentSource>) getArguments().getSerializable("sources");

        splitProgressView = view.findViewById(R.id.progress);
        responsibleView = view.findViewById(R.id.responsible);
        arenaNameView = view.findViewById(R.id.arena_name);
        arenaAddressView = view.findViewById(R.id.arena_address);
        splitNumberPaymentsView = view.findViewById(R.id.split_number_of_payments);
        splitPaymentsView = view.findViewById(R.id.split_funding_money);
        splitCheckoutNoSourceView = view.findViewById(R.id.split_checkout);
        splitCheckoutSourceView = view.findViewById(R.id.split_checkout_saved);

        // Without this the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        // Runs only after every view field above is bound, since updateView writes into all of
        // them.
        updateView();

        return view;
    }

    /**
     * Fills every view from the current fields and picks which checkout button shows; called on
     * creation and after each updateData. The arena comes from the first product of the first
     * primary, so both lists must be non-empty.
     */
    private void updateView() {
        Arena arena = split.getPrimaries().get(0).getProducts().get(0).getArena();
        SplitFunding funding = split.getFunding();

        System.out.println(split.getFunding().getTotalNumberPayments());

        // Integer percentage of payments counted with authorized ones against the minimum: 3 of 4
        // gives 100*3/4 = 75. Multiplying first keeps the integer division from truncating to 0.
        splitProgressView.setProgress(100 * funding.getTotalNumberPaymentsWithAuthorized() / funding.getMinNumberPayments());
        responsibleView.setText(split.getResponsible().getSProfile().getName());
        arenaNameView.setText(arena.getName());
        arenaAddressView.setText(AddressFormatter.format(arena.getAddress()));
        // Both funding lines fill two-argument string resources: payment count then minimum count
        // here, paid volume then minimum amount below.
        splitNumberPaymentsView.setText(view
                .getContext()
                .getString(
                        R.string.split_funding_bynumber,
                        funding.getTotalNumberPaymentsWithAuthorized(),
                        funding.getMinNumberPayments()
                )
        );
        splitPaymentsView.setText(view
                .getContext()
                .getString(
                        R.string.split_funding_byvolume,
                        funding.getTotalPaidWithAuthorized(),
                        funding.getMinAmount()
                )
        );

        // With a saved source the one-tap button uses the first source and the first amount, so
        // amounts must then be non-empty too.
        if (this.sources != null && this.sources.size() > 0) {
            splitCheckoutNoSourceView.setVisibility(View.GONE);
            splitCheckoutSourceView.setVisibility(View.VISIBLE);

            String brand = CreditCardBrandFormatter.format(sources.get(0).getSrc());
            // When the formatter returns an empty string, a fixed generic word stands in so the
            // button text still names a card.
            if (brand.isEmpty()) brand = "cartão";

            splitCheckoutSourceView.setText(
                    view.getContext().getString(R.string.split_play_saved,
                            amounts.get(0).getAmount(),
                            brand,
                            sources.get(0).getLast4())
            );

            shouldShowMorePaymentOptions = true;
        } else {
            splitCheckoutNoSourceView.setVisibility(View.VISIBLE);
            splitCheckoutSourceView.setVisibility(View.GONE);
            shouldShowMorePaymentOptions = false;
        }

        // Both listeners are set on every call, but only the visible button can be pressed. The
        // saved-card listener reads sources and amounts when clicked, so it pays with whatever the
        // latest updateData supplied.
        splitCheckoutNoSourceView.setOnClickListener(v -> this.checkoutActivity.openDealCheckout(deal));
        splitCheckoutSourceView.setOnClickListener(v -> this.payActivity.payCCSaved(deal, sources.get(0).getId(), amounts.get(0).getAmount()));
    }

    public void updateData(Split split, Deal deal, ArrayList<PaymentAmount> amounts, ArrayList<PaymentSource> sources) {
        this.split = split;
        this.deal = deal;
        this.amounts = amounts;
        this.sources = sources;

        this.updateView();
        // The other-payment-methods entry follows the flag that updateView set; a page whose split
        // screen was closed has no activity left to redraw the menu.
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the other-payment-methods entry is handled here; it opens the full checkout, the
        // same action as the no-source button.
        if (item.getItemId() == R.id.other_payment_methods) {
            this.checkoutActivity.openDealCheckout(deal);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The entry is added only while the saved-card button is showing, so the full checkout
        // stays reachable from the menu.
        if (shouldShowMorePaymentOptions) {
            inflater.inflate(R.menu.menu_otherpaymentmethods, menu);
        }
    }
}
