/*
 * Confirmation screen shown after a deal payment. The factory stores the deal and transaction in
 * the arguments. onCreateView inflates the layout, sets the thank-you toolbar title, requires the
 * host to implement FlowActivityInterface and reads the arguments back. updateView only wires the
 * back button to the host's goBack; the deal and transaction are loaded but not displayed.
 */
package com.brimenia.fragments.deal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brimenia.Deal;
import com.brimenia.R;
import com.brimenia.Transaction;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.FlowActivityInterface;

public class DealPaymentThankyouFragment extends BaseFragment {

    private Deal deal;
    private Transaction transaction;

    private View view;

    private Button backButtonView;

    private FlowActivityInterface activity;

    public static DealPaymentThankyouFragment newInstance(Deal deal, Transaction transaction) {

        Bundle args = new Bundle();
        args.putParcelable("deal", deal);
        args.putParcelable("transaction", transaction);

        DealPaymentThankyouFragment fragment = new DealPaymentThankyouFragment();
        fragment.setArguments(args);

        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.payment_thankyou_deal, container, false);

        super.configureToolbar(getString(R.string.title_split_thankyou));

        try {
            activity = (FlowActivityInterface) getActivity();
        } catch (ClassCastException e) {
            // The message names the host's class and the interface it lacks, so a wrong host fails
            // as soon as the view is created.
            throw new ClassCastException(getActivity().getClass().toString() + " should implement "+ FlowActivityInterface.class.toString());
        }

        deal = getArguments().getParcelable("deal");
        transaction = getArguments().getParcelable("transaction");

        backButtonView = view.findViewById(R.id.back_split);

        updateView();
        return view;
    }

    @Override
    protected void updateView() {
        // The lambda reads the activity field when tapped, which onCreateView has already set
        // before calling updateView.
        backButtonView.setOnClickListener(v -> activity.goBack());
    }

    @Override
    protected View getFragmentView() {
        return view;
    }
}
