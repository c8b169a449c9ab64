/*
 * Shows the deal_pay_modal layout as a dialog for a Deal passed in as a Parcelable argument, and
 * keeps the user from dismissing the dialog.
 */
package com.brimenia.fragments.payments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimenia.Deal;
import com.brimenia.Player;
import com.brimenia.R;

public class DealPayDialogFragment extends DialogFragment {

    private View view;
    private TextView playerNameView;
    private ImageView imageView;
    private TextView matchesView;
    private TextView winsView;
    private TextView winningView;
    private Player player;
    private Deal deal;

    public static DealPayDialogFragment newInstance(Deal deal) {
        Bundle args = new Bundle();
        args.putParcelable("deal", deal);
        DealPayDialogFragment fragment = new DealPayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.deal_pay_modal, container, false);
        // The Deal must have been put under "deal" by newInstance; it is read again on each view
        // creation.
        deal = getArguments().getParcelable("deal");
        // With cancelable off, the back button and touches outside do not close the dialog, so it
        // stays until it is dismissed from code.
        setCancelable(false);

        return view;
    }
}
