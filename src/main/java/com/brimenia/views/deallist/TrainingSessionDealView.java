/*
 * Deal-list row that shows the deal's amount, not its balance, as Float.toString text in
 * dealamount, plus the seller's profile name in dealseller.
 */
package com.brimenia.views.deallist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Deal;
import com.brimenia.R;

public class TrainingSessionDealView extends LinearLayout implements DealView {

    public TrainingSessionDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindDeal(Deal deal) {
        TextView dealAmount = findViewById(R.id.dealamount);
        TextView sellerName = findViewById(R.id.dealseller);

        dealAmount.setText(Float.toString(deal.getAmount()));
        // The seller and its SProfile must be non-null here.
        sellerName.setText(deal.getSeller().getSProfile().getName());
    }
}
