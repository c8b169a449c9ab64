/*
 * Deal-list row filling dealbalance with the deal's balance through Float.toString, and dealseller
 * with the name from the seller's SProfile.
 */
package com.brimenia.views.deallist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Deal;
import com.brimenia.R;

public class InformalMatchOrganizationDealView extends LinearLayout implements DealView {

    public InformalMatchOrganizationDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindDeal(Deal deal) {
        TextView dealBalance = findViewById(R.id.dealbalance);
        TextView dealSeller = findViewById(R.id.dealseller);

        dealBalance.setText(Float.toString(deal.getBalance()));
        // Both the seller and its SProfile must be non-null, because the chained call has no
        // fallback.
        dealSeller.setText(deal.getSeller().getSProfile().getName());
    }
}
