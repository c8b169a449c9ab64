/*
 * Deal-list row that puts a deal's balance, formatted by Float.toString (for example 7f becomes
 * 7.0), into its dealbalance TextView.
 */
package com.brimenia.views.deallist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimenia.Deal;
import com.brimenia.R;

public class ArenaManagerDealView extends LinearLayout implements DealView {

    public ArenaManagerDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindDeal(Deal deal) {
        // The child is found on each bind, after inflation has created it.
        TextView dealBalance = findViewById(R.id.dealbalance);
        dealBalance.setText(Float.toString(deal.getBalance()));
    }
}
