/*
 * Shows the screen that follows a split payment. The static factory packs the split, deal and
 * transaction into the fragment's arguments. onCreateView inflates the layout, sets the toolbar
 * title, binds the host activity and reads the arguments back, then calls updateView. updateView
 * wires a share button, which hands a fixed plain-text invite to any app that accepts ACTION_SEND,
 * and a back button, which calls the host's goBack. The host activity must implement
 * FlowActivityInterface, or view creation throws a ClassCastException.
 */
package com.brimenia.fragments.splitter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brimenia.Deal;
import com.brimenia.R;
import com.brimenia.Split;
import com.brimenia.Transaction;
import com.brimenia.fragments.BaseFragment;
import com.brimenia.interfaces.FlowActivityInterface;

public class SplitPaymentThankyouFragment extends BaseFragment {

    /**
     * The arguments are stored under the keys "split", "deal" and "transaction". onCreateView
     * reads them back with the same keys, so renaming a key here means renaming it there too.
     */
    public static SplitPaymentThankyouFragment newInstance(Split split, Deal deal, Transaction transaction) {
        Bundle args = new Bundle();
        args.putParcelable("split", split);
        args.putParcelable("deal", deal);
        args.putParcelable("transaction", transaction);
        SplitPaymentThankyouFragment fragment = new SplitPaymentThankyouFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;
    private FlowActivityInterface activity;
    private Split split;
    private Deal deal;
    private Transaction transaction;
    private Button shareButtonView;
    private Button backButtonView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.payment_thankyou_split, container, false);
        super.configureToolbar(getString(R.string.title_split_thankyou));
        try {
            // The cast is checked here so that a host without FlowActivityInterface fails when the
            // view is created, with a message naming its class, rather than later when back is
            // tapped.
            this.activity = (FlowActivityInterface) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " should implement " + FlowActivityInterface.class.toString());
        }
        this.split = getArguments().getParcelable("split");
        this.deal = getArguments().getParcelable("deal");
        this.transaction = getArguments().getParcelable("transaction");

        shareButtonView = view.findViewById(R.id.share);
        backButtonView = view.findViewById(R.id.back_split);

        // This call must come after both buttons are looked up, because updateView sets listeners
        // on them.
        updateView();
        return view;
    }

    @Override
    protected void updateView() {
        shareButtonView.setOnClickListener(v -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is a fixed string and includes nothing from the split, deal or
            // transaction.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Tá a fim de bater uma bola? Acesse https://invite.example/[INVITE_SHORT_TODO]");
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        });
        backButtonView.setOnClickListener(v -> activity.goBack());
    }

    @Override
    protected View getFragmentView() {
        return view;
    }
}
